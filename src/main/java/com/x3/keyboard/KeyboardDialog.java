/*
 * Shows a full-screen translucent dialog with an edit box that stands in for Unity's touch-screen
 * keyboard on Android, and reports what happens in it back to Unity as named event messages.
 * Initialize must run first to store the current activity, its resources and package name. show
 * then builds the dialog on the UI thread, looking up the layout and view ids by name. The Done
 * button, the IME done action, IME back and a tap on the surrounding layout each end the session
 * through hide, after setting the done or canceled flag that callers can poll. While the dialog is
 * open, text edits and layout height changes are forwarded as they happen.
 */
package com.x3.keyboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;
import com.x3.Util.x3Util;

/**
 * Holds at most one dialog at a time; calling show again replaces the open one.
 */
public class KeyboardDialog 
{
	/**
	 * Maps Unity's numeric keyboard type codes 0 to 7 to Android input types; for example, code 4
	 * gives TYPE_CLASS_NUMBER, a digits-only keyboard.
	 */
	public enum TouchScreenKeyboardType 
	{ 
		Default (0, EditorInfo.TYPE_CLASS_TEXT),
	     ASCIICapable (1, EditorInfo.TYPE_CLASS_TEXT),
	     NumbersAndPunctuation (2, EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL | EditorInfo.TYPE_NUMBER_FLAG_SIGNED),
	     URL (3, EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_URI),
	     NumberPad (4, EditorInfo.TYPE_CLASS_NUMBER),
	     PhonePad (5, EditorInfo.TYPE_CLASS_PHONE),
	     NamePhonePad (6, EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PERSON_NAME),
	     EmailAddress (7, EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
	     
	     /**
	      * The numeric code sent from Unity, matched by fromValue.
	      */
	     private int value;
	     /** The edit box's input type for this kind of keyboard. */
	     private int inputType;
	     TouchScreenKeyboardType(int value, int inputType){this.value = value; this.inputType = inputType;};

		/**
		 * Searches every constant in turn; a code with no match, such as 8 or -1, returns null,
		 * which setlayout treats as plain text.
		 */
		static TouchScreenKeyboardType fromValue(int value) {
			for (TouchScreenKeyboardType type : TouchScreenKeyboardType.values()) {
				if (type.value == value) {
					return type;
				}
			}
			return null;
		}

		int value()
		{
			return this.value;
		}
	}

	/**
	 * Both flags are set to false only at the start of each show and set to true by the done and
	 * cancel helpers, so they keep their last value after hide.
	 */
	private boolean _done = false;
	private boolean _canceled = false;

	private Dialog _dialog = null;
	private Custom_Edit_Text _editTextBox = null;
	/**
	 * Last height sent to Unity, so a resize event goes out only when the height changes; it is
	 * not reset between shows.
	 */
	private int _layout_height = 0;
	private Activity _activity = null;
	private Resources _resources = null;
	private String _pkgName = null;
	/**
	 * Text put in the box whenever setText is given an empty string.
	 */
	private String _defaultText = null;

	/**
	 * Must run before show and setText, which use the activity, resources and package name stored
	 * here.
	 */
	public void Initialize() 
	{
		_activity = UnityPlayer.currentActivity;
		_resources = _activity.getResources();
		_pkgName = _activity.getPackageName();
		
		x3Util.d(String.format("Initialize keyboard: %s", _pkgName));
	}

	/**
	 * type is a TouchScreenKeyboardType code; the dialog is built later on the UI thread, so it
	 * may not exist yet when this returns.
	 */
	public void show(int type, boolean multiLine, boolean autocorrection, boolean password, String text, 
			String defaultText) 
	{
		x3Util.d("Keyboard::show");
		_defaultText = defaultText;
		
		setlayout(TouchScreenKeyboardType.fromValue(type), multiLine, autocorrection, password, text);
	}

	/**
	 * Sends the hide event even when no dialog is open, so calling hide twice reports hide twice.
	 */
	public void hide() 
	{
		if (_dialog != null) {
			_dialog.dismiss();
		}
		occur_hide_event();
		_dialog = null;
	}

	/**
	 * Hides without dismissing, so the dialog and edit box survive for onResume, and isActive
	 * stays true in the meantime.
	 */
	public void onPause() 
	{
		if (_dialog != null) {
			_dialog.hide();
		}
	}

	public void onResume() 
	{
		if (_dialog != null) {
			_dialog.show();
		}
	}

	public boolean isActive() 
	{
		return _dialog != null;
	}

	/**
	 * Does nothing before the first show has built the edit box; the update is posted to the UI
	 * thread, so getText called right after may still see the old text.
	 */
	public void setText(final String text) 
	{
		if (_editTextBox == null) {
			return;
		}
		
		x3Util.d("keyboard::setText:" + text);

		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// An empty text falls back to the default text
				if (!text.isEmpty()) {
					_editTextBox.setText(text);
				} else {
					_editTextBox.setText(_defaultText);				
				}
			}
		});
	}

	/**
	 * Reads the box without switching threads; returns an empty string before the first show.
	 */
	public String getText() 
	{
		return (_editTextBox != null) ? _editTextBox.getText().toString() : "";
	}

	public boolean isDone() 
	{ 
		return _done; 
	}
	
	public boolean isCanceled() 
	{ 
		return _canceled; 
	}
	
	private void setlayout(TouchScreenKeyboardType keyboardType, final boolean multiLine, boolean autocorrection, boolean password, final String text) 
	{

        // All of the view work below runs on the UI thread, since Android views may only be
        // created and changed there.
        _activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				_done = false;
				_canceled = false;
				// A dialog still open from an earlier show is closed before it is replaced.
				if (_dialog != null) {
					_dialog.dismiss();
				}
				_dialog = new Dialog(_activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

				LayoutInflater inflater = _activity.getLayoutInflater();
		     	// Ids are looked up by name at run time, so keyboard_layout, button1,
		     	// customEditText1 and layout_h must exist in the app's resources.
		     	int id = _resources.getIdentifier("keyboard_layout", "layout", _pkgName);
		     	View layout = inflater.inflate(id, null);
		     	_dialog.setContentView(layout);
		     	     	
		     	_dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		     	// FLAG_NOT_TOUCH_MODAL lets touches outside the dialog window pass to the windows
		     	// behind it, and ADJUST_RESIZE shrinks the dialog when the soft keyboard opens,
		     	// which drives the resize events below.
		     	_dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		     	_dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		     	_dialog.setOnShowListener(new DialogInterface.OnShowListener() {
					
					@Override
					public void onShow(DialogInterface arg0) {
						x3Util.d("DIALOG SHOW");
						occur_show_event();
					}
				});
		     	_dialog.show();
		     	
				Button send_button = _dialog.findViewById(_resources.getIdentifier( "button1", "id", _pkgName));
				send_button.setText("Done");
				send_button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Sends the text, then resets the box to the default text and closes the
						// dialog, which also sends the hide event.
						String inputText = _editTextBox.getText().toString();
						x3Util.d("Done:" + inputText);
						occur_done_event(inputText);
						setText("");
						hide();
					}
				});

				_editTextBox = _dialog.findViewById( _resources.getIdentifier( "customEditText1", "id", _pkgName));
				_editTextBox.getBackground()
						.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
				_editTextBox.setTextColor(Color.BLACK);
				// These flags keep the IME from covering the screen with its own extracted edit
				// field, as it may do in landscape.
				int imeOption = EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN;
				// A type outside 0..7 keeps the plain text keyboard. setInputType leaves the box
				// single-line, so a multi-line box is set back below.
				_editTextBox.setInputType((keyboardType != null) ? keyboardType.inputType : EditorInfo.TYPE_CLASS_TEXT);
				
				if (multiLine == false) {
					// A single-line box gets a Done key on the keyboard, handled by the editor
					// action listener below.
					imeOption |= EditorInfo.IME_ACTION_DONE;
					_editTextBox.setSingleLine();
				} else {
					_editTextBox.setSingleLine(false);
				}
				if (autocorrection == true) {
					_editTextBox.setInputType(_editTextBox.getInputType() | EditorInfo.TYPE_TEXT_FLAG_AUTO_CORRECT);
				}
				if (password == true) {
					// A password box replaces the input type set above with plain password text,
					// so neither the keyboard type nor the autocorrect flag applies to it.
					_editTextBox.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
					_editTextBox.setTransformationMethod(new PasswordTransformationMethod());
				}
				_editTextBox.setImeOptions(imeOption);
				
				// This code is already on the UI thread, so setText's posted update runs at once
				// and the cursor placement below sees the new text.
				setText(text);
				_editTextBox.setSelection(_editTextBox.length());
				_editTextBox .requestFocus();
				_editTextBox.setOnEditTextImeListener(new Custom_Edit_Text.EditTextImeListener() {
					@Override
					public void onImeBack(Custom_Edit_Text ctrl, String text) {
						x3Util.d("IME BACK. " + text);
						// Backing out of the IME counts as a cancel.
						occur_cancel_event();
						KeyboardDialog.this.hide();
					}
				});

				_editTextBox.addTextChangedListener(new TextWatcher() {
		            public void onTextChanged(CharSequence s, int start, int before, int count) {
		            	x3Util.d("IME. " + s);
		            	// Only edits made after this listener is added are forwarded, so the
		            	// initial text is not sent, but the reset to the default text after Done
		            	// is.
		            	occur_realtime_input_text_event(s.toString());
		            }
		     
		            public void beforeTextChanged(CharSequence s, int start, int count,
		                    int after) {
		            }
		     
		            public void afterTextChanged(Editable s) {
		            }    
		        });
				
				_editTextBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
	                @Override
	                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	                    if (actionId == EditorInfo.IME_ACTION_DONE) {
	        				String inputText = _editTextBox.getText().toString();
	        				x3Util.d("Done:" + inputText);
	        				occur_done_event(inputText);
	        				setText("");
	        				hide();
	                    }
	                    // Returning false also lets the edit box apply its own default handling of
	                    // the action.
	                    return false;
	                }
	            });

			     final RelativeLayout relative_menu = _dialog.findViewById(_resources.getIdentifier( "layout_h", "id", _pkgName));
			     // Report layout height changes (e.g. when the soft keyboard resizes the dialog)
			     relative_menu.getViewTreeObserver().addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener() {
			          @Override
			          public void onGlobalLayout() {
			              int height = relative_menu.getHeight();
			              x3Util.d("layout height " + height);
			              // onGlobalLayout fires on every layout pass; starting from 0, heights
			              // 1920, 1920, 1100 send only 1920 and 1100.
			              if (_layout_height != height) {
			            	  _layout_height = height;
			            	  occur_resize_event(height);
			              }
			          }
			     });
				// A tap that reaches the layout itself, rather than a child view that takes the
				// click, cancels and closes the dialog.
				relative_menu.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						x3Util.d("layout clicked");
						occur_cancel_event();
						hide();
					}
				});
			}
		});
	}
	
	/**
	 * Each helper below sends a named message with a string argument to Unity.
	 */
	private void occur_show_event()
	{
		x3Util.UnitySendEventMessage("KeyboardShowEvent", "");
	}
	
	private void occur_resize_event(int layout_height)
	{
		x3Util.UnitySendEventMessage("KeyboardResizeEvent", String.valueOf(layout_height));
	}
	
	private void occur_hide_event()
	{
		x3Util.UnitySendEventMessage("KeyboardHideEvent", "");
	}

	private void occur_input_text_event(String text)
	{
		x3Util.UnitySendEventMessage("KeyboardInputText", text);
	}
	
	private void occur_realtime_input_text_event(String text)
	{
		x3Util.UnitySendEventMessage("KeyboardRealTimeInputText", text);
	}
	
	private void occur_done_event(String text)
	{
		// Sets the flag polled by isDone before telling Unity, along with the entered text.
		_done = true;
		x3Util.UnitySendEventMessage("KeyboardDone", text);
	}
	
	private void occur_cancel_event()
	{
		// Sets the flag polled by isCanceled; no text is sent with a cancel.
		_canceled = true;
		x3Util.UnitySendEventMessage("KeyboardCancel", "");
	}
}

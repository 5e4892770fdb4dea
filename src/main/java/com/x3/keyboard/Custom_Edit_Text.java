package com.x3.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * The edit box of keyboard_layout. The back key that closes the soft keyboard reaches
 * onKeyPreIme before the IME, and is handed on to the listener with the current text.
 */
public class Custom_Edit_Text extends EditText
{
	public interface EditTextImeListener
	{
		void onImeBack(Custom_Edit_Text ctrl, String text);
	}

	private EditTextImeListener _imeListener = null;

	public Custom_Edit_Text(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setOnEditTextImeListener(EditTextImeListener listener)
	{
		_imeListener = listener;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && _imeListener != null)
		{
			_imeListener.onImeBack(this, getText().toString());
		}
		return super.onKeyPreIme(keyCode, event);
	}
}

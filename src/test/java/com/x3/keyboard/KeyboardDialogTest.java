/*
 * Checks KeyboardDialog through the events it sends to Unity (show, live text, done, cancel and
 * hide) and through how the show flags shape the edit box. Each test starts from a fresh activity
 * and an initialized keyboard. The show helper passes initial text "hello" and default text
 * "default", idles the main looper and takes the newest dialog.
 */
package com.x3.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class KeyboardDialogTest
{
	private Activity activity;
	private KeyboardDialog keyboard;

	@Before
	public void setUp()
	{
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;
		keyboard = new KeyboardDialog();
		keyboard.Initialize();
	}

	private static String sent(String event, String text)
	{
		// Mirrors x3Util's framing: PluginCallbackProcess as the target and the text ended by
		// CRLF.
		return "UnitySendMessage(PluginCallbackProcess, " + event + ", " + text + "\r\n)";
	}

	private static List<String> sentToUnity()
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
			messages.add(item.msg);
		}
		return messages;
	}

	private Dialog show(boolean multiLine, boolean autocorrection, boolean password)
	{
		// Keyboard type 0, with "hello" as the starting text and "default" as the text put back
		// when it is empty.
		keyboard.show(0, multiLine, autocorrection, password, "hello", "default");
		ShadowLooper.idleMainLooper();
		return ShadowDialog.getLatestDialog();
	}

	private <T extends View> T find(Dialog dialog, String name)
	{
		return dialog.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
	}

	@Test
	public void doneSendsTheTypedTextThenHides()
	{
		Dialog dialog = show(true, false, false);
		// The show event carries an empty message.
		assertTrue(sentToUnity().contains(sent("KeyboardShowEvent", "")));
		assertTrue(keyboard.isActive());

		Custom_Edit_Text box = find(dialog, "customEditText1");
		// Each edit sends the whole current text, so appending "!" to "hello" sends "hello!".
		box.append("!");
		assertTrue(sentToUnity().contains(sent("KeyboardRealTimeInputText", "hello!")));

		find(dialog, "button1").performClick();
		List<String> messages = sentToUnity();
		int done = messages.indexOf(sent("KeyboardDone", "hello!"));
		// KeyboardDone must come before the last hide event, so Unity has the text by the time it
		// sees the keyboard go.
		assertTrue(done >= 0 && done < messages.lastIndexOf(sent("KeyboardHideEvent", "")));
		assertTrue(keyboard.isDone());
		assertFalse(keyboard.isActive());
		// After done, getText gives the default text, not the typed one.
		assertEquals("default", keyboard.getText());
	}

	@Test
	public void backKeyAndTapOutsideCancel()
	{
		Custom_Edit_Text box = find(show(true, false, false), "customEditText1");
		// A released back key reaches Custom_Edit_Text's onKeyPreIme, and the expected sends are a
		// cancel with no text followed by a hide.
		box.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(List.of(sent("KeyboardCancel", ""), sent("KeyboardHideEvent", "")), lastTwoSent());
		assertTrue(keyboard.isCanceled());
		assertFalse(keyboard.isActive());

		// Clicking layout_h cancels the same way, with the same two sends.
		find(show(true, false, false), "layout_h").performClick();
		assertEquals(List.of(sent("KeyboardCancel", ""), sent("KeyboardHideEvent", "")), lastTwoSent());
		assertTrue(keyboard.isCanceled());
	}

	private static List<String> lastTwoSent()
	{
		List<String> messages = sentToUnity();
		// Expects at least two sends to have been logged, or subList would throw.
		return messages.subList(messages.size() - 2, messages.size());
	}

	@Test
	public void setTextBeforeShowDoesNothingAndEmptyTextPutsDefaultBack()
	{
		// setText before any show leaves getText empty.
		keyboard.setText("early");
		assertEquals("", keyboard.getText());

		show(true, false, false);
		keyboard.setText("typed");
		assertEquals("typed", keyboard.getText());
		// Setting empty text puts the default text back.
		keyboard.setText("");
		assertEquals("default", keyboard.getText());
	}

	@Test
	public void showFlagsShapeTheEditBox()
	{
		// multiLine off gives a single-line box, and autocorrection adds the auto-correct flag.
		Dialog first = show(false, true, false);
		Custom_Edit_Text box = find(first, "customEditText1");
		assertTrue(box.isSingleLine());
		assertTrue((box.getInputType() & InputType.TYPE_TEXT_FLAG_AUTO_CORRECT) != 0);

		box = find(show(true, false, true), "customEditText1");
		// Password gives exactly the text class plus the password variation, with no multi-line
		// flag although multiLine is true; each show replaces the earlier dialog, which then no
		// longer shows.
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, box.getInputType());
		assertTrue(box.getTransformationMethod() instanceof PasswordTransformationMethod);
		assertFalse(first.isShowing());

		// NumberPad's value selects the number class with no text flags at all.
		keyboard.show(KeyboardDialog.TouchScreenKeyboardType.NumberPad.value(), false, false, false, "12", "0");
		ShadowLooper.idleMainLooper();
		box = find(ShadowDialog.getLatestDialog(), "customEditText1");
		assertEquals(InputType.TYPE_CLASS_NUMBER, box.getInputType());
		// Plain multi-line text right after a number pad shows that no flag carries over from the
		// earlier show.
		box = find(show(true, false, false), "customEditText1");
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, box.getInputType());
	}

	@Test
	public void pauseHidesAndResumeShowsAgain()
	{
		Dialog dialog = show(true, false, false);

		// onPause hides the open dialog and onResume shows that same dialog again.
		keyboard.onPause();
		assertFalse(dialog.isShowing());
		keyboard.onResume();
		assertTrue(dialog.isShowing());
	}
}

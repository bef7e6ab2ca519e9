/*
 * Static helpers built on the application object DZFApp.app: resources and layout inflation
 * through that context, plus a main-thread runner that toasts go through. It also sets up two
 * EditText behaviours: a hint that clears while the field has focus, and a password show/hide
 * toggle.
 */
package com.renmetra.cwzx.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.renmetra.cwzx.DZFApp;

/**
 * The old screens' helpers: the app's context, toasts and layouts, work on the main thread.
 */
public class Utils {
	private static final Handler HANDLER = new Handler(Looper.getMainLooper());

	public static Context getContext() {
		return DZFApp.app;
	}

	public static Resources getResource() {
		return getContext().getResources();
	}

	public static View inflate(int layoutId) {
		return View.inflate(getContext(), layoutId, null);
	}

	public static String[] getStringArray(int arrayId) {
		return getResource().getStringArray(arrayId);
	}

	/**
	 * On the main thread the runnable runs before this returns. From any other thread it is queued
	 * on the main looper and runs later.
	 */
	public static void runInMainThread(Runnable runnable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			HANDLER.post(runnable);
		}
	}

	public static void showToast(final String text) {
		runInMainThread(() -> Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show());
	}

	/** The hint shows only while the field has no focus. */
	public static void hideEditTextHint(final EditText editText) {
		final CharSequence hint = editText.getHint();
		// The hint is captured once here and restored from that copy when focus leaves. This
		// replaces any focus listener set earlier.
		editText.setOnFocusChangeListener((v, hasFocus) -> editText.setHint(hasFocus ? "" : hint));
	}

	/** Shows a hidden password, or hides a shown one. */
	public static void hideOrNot(EditText editText) {
		if (editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
			editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		// Puts the cursor back at the end of the text after the switch.
		editText.setSelection(editText.getText().length());
	}
}

/*
 * Numeric text field that groups digits with separators. The two-argument constructor reads the
 * length, separator and mode attributes, works out the maximum text length including separators,
 * and installs a length filter and the SeparatorWatcher; the other constructors do none of this.
 * The watcher rewrites the text with spaces at fixed places, giving a 3-4-4 layout, and
 * repositions the cursor. getContent strips the separators and spaces back out.
 */
package com.renmetra.cwzx.view.editxt;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.renmetra.cwzx.R;

import java.util.ArrayList;

/**
 * 分组 输入框
 */
public class RongDivisionEditText extends EditText {
	private static final String TAG = RongDivisionEditText.class.getSimpleName();

	private static final int MODE_FIXED = 1;

	private static final int MODE_SPLIT = 2;

	private static final int DEFAULT_LENGTH = 16;

	private static final int PHONE_LENGTH = 11;

	private static final int GROUP_SIZE = 4;

	private static final String DEFAULT_SEPARATOR = "-";

	/**
	 * Filled from contentLength in split mode, or with 3 and 8 in fixed mode; only its size is
	 * used here, to compute maxLength.
	 */
	private ArrayList<Integer> separatorPositions = new ArrayList<>();

	private int selectionIndex = 0;

	// 整体输入的最大长度
	private int contentLength = 0;

	// 每一组的分隔符号
	private String separator;

	// 缓存最大长度+分割符总数
	private int maxLength = 0;

	// 当前模式
	private int mode;

	public RongDivisionEditText(Context context) {
		super(context);
	}

	public RongDivisionEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInputType(InputType.TYPE_CLASS_NUMBER);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RongDivisionEditText);
		if (typedArray != null) {
			contentLength = typedArray.getInteger(1, DEFAULT_LENGTH);
			separator = typedArray.getString(0);
			if (TextUtils.isEmpty(separator)) {
				separator = DEFAULT_SEPARATOR;
			}
			mode = typedArray.getInt(2, MODE_SPLIT);
			// For contentLength 16: less is 0, addSeparatorCount is 16/4 - 1 = 3, maxLength is 19,
			// and the positions are 4, 9 and 14.
			if (mode == MODE_SPLIT) {
				int less = contentLength % DEFAULT_LENGTH;
				int addSeparatorCount = contentLength / GROUP_SIZE;
				if (less == 0) {
					addSeparatorCount = addSeparatorCount - 1;
				}
				maxLength = contentLength + addSeparatorCount;
				for (int i = 1; i < addSeparatorCount + 1; i++) {
					separatorPositions.add(i * (GROUP_SIZE + 1) - 1);
				}
				typedArray.recycle();
			} else {
				// Fixed mode allows two separators around an 11-digit phone number, so maxLength
				// is 13.
				addDefaultSeparators();
				maxLength = separatorPositions.size() + PHONE_LENGTH;
			}
			setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
		}
		addTextChangedListener(new SeparatorWatcher());
	}

	public RongDivisionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private void addDefaultSeparators() {
		separatorPositions.add(3);
		separatorPositions.add(8);
	}

	private class SeparatorWatcher implements TextWatcher {

		@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override public void onTextChanged(CharSequence sequence, int start, int before, int count) {
			if (sequence == null) {
				return;
			}
			// Text past maxLength loses its last character and the cursor moves to the end. The
			// setText call re-enters this watcher, so the text shrinks by one character per pass
			// until it fits.
			if (sequence.length() > maxLength) {
				CharSequence sequenceNew = sequence.toString().substring(0, sequence.length() - 1);
				setText(sequenceNew.toString());
				setSelection(sequenceNew.length());
				return;
			}
			// leftBool is true when the edit ended before the end of the text. For an edit at the
			// end, reformatting happens only when the length reaches 4 or 9, the points where a
			// space is due.
			int start1 = start + count;
			boolean leftBool = start1 < sequence.length();
			boolean isReach = !leftBool && sequence.length() > 0 && (sequence.length() == GROUP_SIZE + 0 || sequence.length() == (GROUP_SIZE + 1) + GROUP_SIZE);
			if (!leftBool && !isReach) {
				return;
			}
			// Spaces are stripped and then put back in; the configured separator is not used here.
			String replacedSequence = sequence.toString().replace(" ", "");
			StringBuilder sequenceBuffer = new StringBuilder();
			for (int i = 0; i < replacedSequence.length(); i++) {
				char c = replacedSequence.charAt(i);
				sequenceBuffer.append(c);
				// When the buffer reaches 4 or 9 characters, a space is inserted before its last
				// character: "1234" becomes "123 4", and 11 digits end up as "123 4567 8901".
				if ((sequenceBuffer.length() == GROUP_SIZE + 0 || sequenceBuffer.length() == (GROUP_SIZE + 1) + GROUP_SIZE) && sequenceBuffer.charAt(sequenceBuffer.length() - 1) != ' ') {
					sequenceBuffer.insert(sequenceBuffer.length() - 1, ' ');
				}
			}
			// The listener is detached so that setText does not call back into this method.
			removeTextChangedListener(this);
			setText(sequenceBuffer);
			// After an edit at the end of the text, or an insert of more than one character, the
			// cursor goes to the end.
			if (!leftBool || count > 1) {
				setSelection(sequenceBuffer.length());
			} else {
				if (leftBool) {
					// count 0 is a deletion inside the text. The cursor goes one past start -
					// before, unless that lands on 4 or 9; in that case it falls back to start -
					// before, clamped to 0.
					if (count == 0) {
						int currentSelection = start - before;
						currentSelection = currentSelection + 1;
						if (currentSelection != GROUP_SIZE + 0 && currentSelection != (GROUP_SIZE + 1) + GROUP_SIZE) {
							setSelection(currentSelection > sequenceBuffer.length() ? sequenceBuffer.length() : currentSelection);
						} else {
							setSelection(start - before <= 0 ? 0 : start - before);
						}
					} else {
						// For a single-character insert inside the text, the cursor goes after the
						// inserted character. When that position is 4 or 9, it moves one further,
						// clamped to the text length.
						int currentSelection = start - before + count;
						if (currentSelection == GROUP_SIZE + 0 || currentSelection == (GROUP_SIZE + 1) + GROUP_SIZE) {
							setSelection(start + count - before + 1 >= sequenceBuffer.length() ? sequenceBuffer.length() : start + count - before + 1);
						} else {
							setSelection(start + count - before);
						}
					}
				}
			}
			addTextChangedListener(this);
		}

		@Override public void afterTextChanged(Editable s) {

		}
	}

	public void setContent(String content) {
		if (TextUtils.isEmpty(content)) {
			return;
		}
		StringBuffer mPutBuffer = new StringBuffer();
		// Only an 11-character value is written; any other length is ignored. Spaces after the
		// third and seventh characters give "123 4567 8901".
		if (content.length() == 11) {
			for (int i = 0; i < content.length(); i++) {
				mPutBuffer.append(content.charAt(i));
				if (i == 2 || i == 6) {
					mPutBuffer.append(" ");
				}
			}
			maxLength = PHONE_LENGTH + 2;
			setText(mPutBuffer.toString());
		}
	}

	public String getContent() {
		String result = getText().toString().trim();
		// Removes every occurrence of the configured separator (default "-") and the spaces that
		// the watcher inserts. trim only drops leading and trailing whitespace.
		result = result.replace(separator, "").replace(" ", "");
		return result;
	}

}

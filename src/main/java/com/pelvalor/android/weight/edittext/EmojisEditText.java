/*
 * Shows catalogue emoji names inside an EditText as 24dp pictures. setText and paste run the text
 * through replace, which finds every name with one regex from buildPattern and lays an ImageSpan
 * over each match. The name characters stay in the text, so getText still returns them.
 */
package com.pelvalor.android.weight.edittext;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.EditText;

import com.pelvalor.android.weight.QiYunxinWeightApplication;
import com.pelvalor.android.weight.utils.QyxWeightDensityUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("NewApi")
public class EmojisEditText extends EditText {
	
	Emoji mEmoji;

	/**
	 * override the paste method
	 * */
	@Override
	public boolean onTextContextMenuItem(int id) {
		// Only paste is handled here. Other menu ids are passed to super, so their
		// default actions run.
		switch (id) {
		case android.R.id.paste:
			ClipboardManager clip = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			CharSequence str = clip.getText();
			replace(str);
			append(replace(str));
			// Returning true marks paste as handled, so the default paste does not also insert the
			// clipboard text; the converted text goes at the end, not at the cursor.
			return true;
		}
		return super.onTextContextMenuItem(id);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if (!TextUtils.isEmpty(text))
			super.setText(replace(text), type);
		else
			super.setText(text, type);
	}
	
	private Pattern buildPattern() {
		
		StringBuilder patternString = new StringBuilder(mEmoji.mEmojisName.size() * 3);
		patternString.append('(');
		for (int i = 0; i < mEmoji.mEmojisName.size(); i++) {
			// Names contain brackets, so each one is quoted to match literally.
			patternString.append(Pattern.quote(mEmoji.mEmojisName.get(i)));
			patternString.append('|');
		}
		// Swaps the trailing | for the closing parenthesis; with no names, the lone ( becomes ),
		// which fails to compile and is caught in replace.
		patternString.replace(patternString.length() - 1, patternString.length(), ")");
		
		return Pattern.compile(patternString.toString());
	}
	
	private CharSequence replace(CharSequence text) {
		try {
			SpannableStringBuilder builder = new SpannableStringBuilder(text);
			Matcher matcher = buildPattern().matcher(text);
			while (matcher.find()) {
				if(mEmoji.mEmojisId.containsKey(matcher.group(0))){

					int id =  mEmoji.mEmojisId.get(matcher.group(0));
					Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);
					if(bitmap!=null)
					{
						int width = bitmap.getWidth();
						int height = bitmap.getHeight();
						int newWidth = QyxWeightDensityUtils.dp2px(QiYunxinWeightApplication.getAppContext(), 24);
						// 表情大小
						int newHeight = QyxWeightDensityUtils.dp2px(QiYunxinWeightApplication.getAppContext(), 24);
						// Scales to a square whatever the source shape: a 96px bitmap with a 36px
						// target gives a factor of 0.375.
						float scaleWidth = ((float) newWidth) / width;
						float scaleHeight = ((float) newHeight) / height;
						Matrix matrix = new Matrix();
						matrix.postScale(scaleWidth, scaleHeight);
						Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
						// EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the name outside
						// the image span.
						builder.setSpan(new ImageSpan(getContext(), resizedBitmap), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			}
			
			return builder;
		} catch (Exception e) {
		}
		
		// Any exception drops the partly built spans and returns the input unchanged.
		return text;
	}

	protected EmojisEditText() {
		super(null);
	}
}

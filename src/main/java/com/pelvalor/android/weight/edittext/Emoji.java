/*
 * Keeps a catalogue of emoji names, each written as [name] and mapped to a raw resource id, and
 * turns text into HTML with inline pictures. The size constructor fills the list and the map from
 * the application's text array and resource name prefix. getEmojiByText resolves a bare name
 * against the application's parallel id array. getEmojiText turns each known bracketed name into
 * an img tag, and ImageGetter resolves the tag back to a drawable, trying this catalogue before
 * Baccarat. emoji_size is static, so each sized construction changes it for all instances.
 */
package com.pelvalor.android.weight.edittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.pelvalor.android.weight.QiYunxinWeightApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Emoji {

	/**
	 * 用来设置表情图片的大小
	 * */
	public static int emoji_size = 20;

	public int resourceId;

	public String text;

	public Map<String,Integer> mEmojisId;
	public ArrayList<String> mEmojisName;

	public Emoji(){
		mEmojisId = new HashMap<String,Integer>();
		mEmojisName = new ArrayList<String>();
	}

	public Emoji(int size) {
		this();
		emoji_size = size;
		int index = 0;

		// index counts only non-empty texts, so empty entries leave no gap in the resource
		// numbering: texts "a", "", "b" give suffixes 00 and 01.
		for (int i = 0; i < QiYunxinWeightApplication.getInstance()._texts.length; i++) {

			String name = QiYunxinWeightApplication.getInstance()._texts[i];
			if(!TextUtils.isEmpty(name))
			{
				name = "["+QiYunxinWeightApplication.getInstance()._texts[i]+"]";
				// raw resource name: prefix plus a two-digit index
				String nn = QiYunxinWeightApplication.getInstance()._resourceName;
				if(index>=10)
					nn += index;
				else
					nn += "0"+index;
				// getIdentifier returns 0 when no raw resource has that name, so such an entry is
				// still listed but maps to 0.
				int resId = QiYunxinWeightApplication.getAppContext().getResources().getIdentifier(nn, "raw", 
						QiYunxinWeightApplication.getAppContext().getPackageName());
				mEmojisName.add(name);
				mEmojisId.put(name, resId);

				index++;
			}
		}
	}

	private Emoji(int resourceId, String text) {
		this();
		this.resourceId = resourceId;
		this.text = text;

	}

	public Emoji getEmojiByText(String text) {

		for (int i = 0; i < QiYunxinWeightApplication.getInstance()._texts.length; i++) {
			// 使用equals方法来进行对象间内容的比较
			if (QiYunxinWeightApplication.getInstance()._texts[i].equals(text)) {
				return new Emoji(QiYunxinWeightApplication.getInstance()._resourceId[i], QiYunxinWeightApplication.getInstance()._texts[i]);
			}
		}
		return null;

	}
	
	/**
	 * The text as HTML, each [name] of a known emoji drawn as its picture at 1/rate of its size.
	 */
	public Spanned getEmojiText(String text, Context context, int rate) {
		ImageGetter getter = new ImageGetter();
		getter._context = context;
		getter._rate = rate;
		// Group 1 is the name between the brackets, without them, which is the form that
		// getEmojiByText and Baccarat compare against.
		Matcher matcher = Pattern.compile("\\[([^\\]]+)\\]").matcher(text);
		StringBuffer html = new StringBuffer();
		while (matcher.find()) {
			String name = matcher.group(1);
			boolean known = getEmojiByText(name) != null || Baccarat.getBaccaratByText(name) != null;
			// quoteReplacement stops a $ or a backslash in a name from being read as a group
			// reference; unknown names are written back unchanged.
			matcher.appendReplacement(html, Matcher.quoteReplacement(known ? "<img src=\"" + name + "\"/>" : matcher.group()));
		}
		matcher.appendTail(html);
		return Html.fromHtml(html.toString(), getter, null);
	}

	private class ImageGetter implements Html.ImageGetter {
		private Context _context;
		private int _rate;

		@Override
		public Drawable getDrawable(String id) {
			int resId = 0;
			if (getEmojiByText(id) != null) {
				resId = getEmojiByText(id).resourceId;
			} else if (Baccarat.getBaccaratByText(id) != null) {
				resId = Baccarat.getBaccaratByText(id).resourceId;
			}

			Drawable drawable = _context.getResources().getDrawable(resId);
			// rate divides the intrinsic size, so a 64x64 picture with rate 2 is drawn at 32x32; a
			// rate of 0 throws on integer division.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / _rate,
					drawable.getIntrinsicHeight() / _rate);

			return drawable;
		}
	}
	
	private class ImageGetterWithSideLength implements Html.ImageGetter {
		private Context _context;
		private int _sideLength;

		@Override
		public Drawable getDrawable(String id) {
			int resId = 0;
			if (getEmojiByText(id) != null) {
				resId = getEmojiByText(id).resourceId;
			} else if (Baccarat.getBaccaratByText(id) != null) {
				resId = Baccarat.getBaccaratByText(id).resourceId;
			}

			Drawable drawable = _context.getResources().getDrawable(resId);
			drawable.setBounds(0, 0, _sideLength, _sideLength);

			return drawable;
		}
	}
}

/*
 * Builds styled text for TextViews and an EditText by putting several kinds of span on
 * SpannableStringBuilders: click spans that carry an Intent, colour spans, nickname spans, and the
 * output of ImageSpan or ImageClcikSpan for the shared faceMap. The list-based methods join their
 * entries with single spaces. Where spans are placed, each one covers the range of the text just
 * appended. Methods that attach click spans also set a link movement method so that taps reach
 * those spans.
 */
package com.dranevel.zatoufadaquan.util;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomTextView {

	/**
	 * Shared by every ImageSpan and ImageClcikSpan built here. It is filled once in the static
	 * block and never changed afterwards.
	 */
	private static Map<String, String> faceMap = new HashMap<String, String>();

	static {
		// Adds 21 keys, "e100" to "e120" inclusive. Each key maps to itself.
		for (int i = 100; i <= 120; i++) {
			faceMap.put("e" + i, "e" + i);
		}
	}

	/**
	 * 可设置多组文字，并使之变成超链接。
	 * 
	 * @param textView
	 * @param textList
	 */
	public static void setClickableTextView(Context context, TextView textView, List<String> textList,
			List<Intent> intentList) {

		// Returns without touching textView when either list is null.
		if (textList == null || intentList == null) {
			return;
		}
		SpannableStringBuilder spannableStrBuilder = new SpannableStringBuilder();

		int textSize = textList.size();

		// intentList is read at the same index as textList. It must be at least as long as
		// textList, or get(i) throws.
		for (int i = 0; i < textSize; i++) {

			String temp = textList.get(i);

			// A null or empty entry is skipped entirely. It gets no trailing space and its intent
			// is ignored.
			if (TextUtils.isEmpty(temp)) {
				continue;
			}

			spannableStrBuilder.append(textList.get(i));

			Intent intent = intentList.get(i);
			if (intent != null) {
				// The span covers exactly the entry just appended. For example, after "ab " the
				// builder has length 3; appending "cde" gives lastIndex 6 and tempIndex 3, so the
				// span covers 3 to 6 and excludes the separating space.
				int lastIndex = spannableStrBuilder.length();

				int tempIndex = textList.get(i).length();

				spannableStrBuilder.setSpan(getClickableSpan(context, intent), lastIndex - tempIndex,
						lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			// The space follows each non-empty entry, including the last one, so the result ends
			// with a space.
			spannableStrBuilder.append(" ");

		}

		textView.setText(spannableStrBuilder);
		textView.setFocusable(true);
		// Without a LinkMovementMethod, taps are not dispatched to the click spans.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * 将整段文字变成超链接。
	 * 
	 * @param textView
	 * @param text
	 */
	public static void setClickableTextView(Context context, TextView textView, String text, Intent intent) {
		SpannableStringBuilder spannableStrBuilder = new SpannableStringBuilder(text);

		// The span runs from 0 to text.length(), so the whole string is one link. An empty string
		// gives a zero-length span.
		spannableStrBuilder.setSpan(getClickableSpan(context, intent), 0, text.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		textView.setText(spannableStrBuilder);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	public static void setImgTextView(Context context, TextView textView, List<String> textList)
	{
		StringBuilder sb = new StringBuilder();
		// Each entry is followed by a space, so ["a","b"] becomes "a b ". The joined string is
		// then converted as one piece.
		for(int i = 0; i < textList.size(); i++)
			sb.append(textList.get(i)).append(" ");
		
		setImgTextView(context, textView, sb.toString());
	}

	public static void setImgTextView(Context context, TextView textView, String text) {
		ImageSpan imageSpan = new ImageSpan(context, faceMap);
		Spanned spanned = imageSpan.getImageSpan(text);

		textView.setText(spanned);
	}
	
	/**
	 * Puts zxString, coloured with the opaque ARGB value 0xff790000, in front of the converted
	 * ysoString.
	 */
	public static void setImgTextView(Context context, TextView textView,String ysoString,String zxString)
	{
		SpannableStringBuilder spannableStrBuilder1 = new SpannableStringBuilder();
		SpannableStringBuilder spannableStrBuilder2 = new SpannableStringBuilder();

		spannableStrBuilder1.append(zxString);
		// The colour span covers only zxString's characters. Appending the converted text to
		// another builder leaves that text uncoloured.
		spannableStrBuilder1.setSpan(new ForegroundColorSpan(0xff790000), 0, zxString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ImageSpan imageSpan = new ImageSpan(context, faceMap);
		Spanned spanned = imageSpan.getImageSpan(ysoString);
		spannableStrBuilder2.clear();
		spannableStrBuilder2.append(spannableStrBuilder1);
		spannableStrBuilder2.append(spanned);
		textView.setText(spannableStrBuilder2);
	}
	
	/**
	 * Same shape as the four-argument setImgTextView, but the order is reversed: converted
	 * ysoString comes first, then zxString coloured 0xffff4770.
	 */
	public static void setNoteTextView(Context context, TextView textView,String ysoString,String zxString)
	{
		SpannableStringBuilder spannableStrBuilder1 = new SpannableStringBuilder();
		SpannableStringBuilder spannableStrBuilder2 = new SpannableStringBuilder();

		spannableStrBuilder1.append(zxString);
		spannableStrBuilder1.setSpan(new ForegroundColorSpan(0xffff4770), 0, zxString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ImageSpan imageSpan = new ImageSpan(context, faceMap);
		Spanned spanned = imageSpan.getImageSpan(ysoString);
		spannableStrBuilder2.clear();
		spannableStrBuilder2.append(spanned);
		spannableStrBuilder2.append(spannableStrBuilder1);
		textView.setText(spannableStrBuilder2);

	}
	
	/**
	 * 显示“某人回复某人：内容”
	 * @param context
	 * @param textView
	 * @param ysoString
	 * @param nickNameone
	 * @param userIdone
	 * @param nickNametwo
	 * @param userIdtwo
	 * @param positionandindextwo
	 */
	public static void setTwoTextView(Context context, TextViewFixTouchConsume textView,String ysoString,String nickNameone,String userIdone,String nickNametwo,String userIdtwo,String positionandindextwo)
	{
		// Result layout is nickNameone, "回复", nickNametwo, "：", then converted content. Each
		// nickname carries its own TextViewSpan with its userId.
		SpannableStringBuilder spannableStrBuilderyuan = new SpannableStringBuilder();
		SpannableStringBuilder spannableStrBuilderzxOne = new SpannableStringBuilder();
		SpannableStringBuilder spannableStrBuilderzxTwo = new SpannableStringBuilder();
		SpannableStringBuilder spannableStrBuilderyuanTwo = new SpannableStringBuilder();

		spannableStrBuilderzxOne.append(nickNameone);
		spannableStrBuilderzxTwo.append(nickNametwo);
		// 昵称可点击
		TextViewSpan mySpan = new TextViewSpan(nickNameone,userIdone);
		spannableStrBuilderzxOne.setSpan(mySpan, 0, nickNameone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		TextViewSpan mySpanTwo = new TextViewSpan(nickNametwo,userIdtwo);
		spannableStrBuilderzxTwo.setSpan(mySpanTwo, 0, nickNametwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The same ImageClcikSpan object first converts ysoString and is then set as a span over
		// the whole converted content. It is built with the raw ysoString and positionandindextwo.
		ImageClcikSpan imageSpan = new ImageClcikSpan(context, faceMap,ysoString,positionandindextwo);
		Spanned spanned = imageSpan.getImageSpan(ysoString);
		spannableStrBuilderyuanTwo.append(spanned);
		// The range is taken from spanned.length(), the length after conversion, not from
		// ysoString's length.
		spannableStrBuilderyuanTwo.setSpan(imageSpan, 0, spanned.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStrBuilderyuan.clear();
		spannableStrBuilderyuan.append(spannableStrBuilderzxOne);
		spannableStrBuilderyuan.append("回复");
		spannableStrBuilderyuan.append(spannableStrBuilderzxTwo);
		spannableStrBuilderyuan.append("：");
		spannableStrBuilderyuan.append(spannableStrBuilderyuanTwo);
		textView.setText(spannableStrBuilderyuan);
		// Uses the TextViewFixTouchConsume movement method instead of LinkMovementMethod. This
		// requires the view to be a TextViewFixTouchConsume, which the parameter type enforces.
		textView.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
	}
	/**
	 * 显示“某人：内容”
	 * @param context
	 * @param textView
	 * @param ysoString
	 * @param nickNameone
	 * @param userIdone
	 * @param positionandindextwo
	 */
	public static void setoneTextView(Context context, TextViewFixTouchConsume textView,String ysoString,String nickNameone,String userIdone,String positionandindextwo)
	{
		// Single-nickname form of setTwoTextView, laid out as nickNameone, "：", then content.
		// Spans and movement method are handled the same way.
		SpannableStringBuilder spannableStrBuilderyuan = new SpannableStringBuilder();
		SpannableStringBuilder spannableStrBuilderzx = new SpannableStringBuilder();
		SpannableStringBuilder spannableStrBuilderyuanTwo = new SpannableStringBuilder();

		spannableStrBuilderzx.append(nickNameone);
		// 昵称可点击
		TextViewSpan mySpan = new TextViewSpan(nickNameone,userIdone);
		spannableStrBuilderzx.setSpan(mySpan, 0, nickNameone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ImageClcikSpan imageSpan = new ImageClcikSpan(context, faceMap,ysoString,positionandindextwo);
		Spanned spanned = imageSpan.getImageSpan(ysoString);
		spannableStrBuilderyuanTwo.append(spanned);
		spannableStrBuilderyuanTwo.setSpan(imageSpan, 0, spanned.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStrBuilderyuan.clear();
		spannableStrBuilderyuan.append(spannableStrBuilderzx);
		spannableStrBuilderyuan.append("：");
		spannableStrBuilderyuan.append(spannableStrBuilderyuanTwo);
		textView.setText(spannableStrBuilderyuan);
		textView.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
	}

	/**
	 * EditText overload: converts imgs through ImageSpan and sets the result. No movement method
	 * is set.
	 */
	public static void setImgTextView(Context context, EditText editText, String imgs) {
		ImageSpan imageSpan = new ImageSpan(context, faceMap);
		Spanned spanned = imageSpan.getImageSpan(imgs);

		editText.setText(spanned);
	}

	/**
	 * Returns a new MyClickableSpan on every call, so no span instance is shared between ranges.
	 */
	public static MyClickableSpan getClickableSpan(final Context c, final Intent intent) {
		return new MyClickableSpan(c, intent);
	}

	/**
	 * 
	 * @param isImg
	 *            : 是否创建图片
	 * @param textView
	 * @param textList
	 * @param intentList
	 *            : 不为空时创建超链接
	 */
	public static void setCustomText(Context context, Boolean isImg, TextView textView, List<String> textList,
			List<Intent> intentList) {
		SpannableStringBuilder spannableStrBuilder = new SpannableStringBuilder();
		// A non-null intentList takes the same skip-and-link path as setClickableTextView,
		// including the index pairing with textList. A null intentList simply joins every entry
		// with a trailing space and adds no links.
		if (intentList != null) {
			int textSize = textList.size();

			for (int i = 0; i < textSize; i++) {
				String temp = textList.get(i);

				if (TextUtils.isEmpty(temp)) {
					continue;
				}

				spannableStrBuilder.append(textList.get(i));

				Intent intent = intentList.get(i);

				if (intent != null) {
					int lastIndex = spannableStrBuilder.length();
					int tempIndex = textList.get(i).length();

					spannableStrBuilder.setSpan(getClickableSpan(context, intent), lastIndex - tempIndex, lastIndex,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				spannableStrBuilder.append(" ");
			}
		} else {
			for (String str : textList) {
				spannableStrBuilder.append(str).append(" ");
			}
		}

		// 是否设置成图片
		if (isImg) {
			ImageSpan imageSpan = new ImageSpan(context, faceMap);
			// The whole built builder, including any click spans, is handed to getImageSpan. The
			// converted result replaces it as the view's text.
			Spanned spanned = imageSpan.getImageSpan(spannableStrBuilder);
			textView.setText(spanned);
		} else {
			textView.setText(spannableStrBuilder);
		}

		// Set on both branches and whether or not any link spans were added.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}
}

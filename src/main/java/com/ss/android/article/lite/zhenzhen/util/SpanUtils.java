/*
 * Builds spannable text for TextViews and EditTexts: colored, clickable and image spans, placed
 * either by searching the view's current text or at given positions. The two apply methods and
 * createMentionSpan return a SpannableString and leave setText to the caller. highlightText,
 * linkifyTexts and linkifyLinks set the text themselves. Every method except highlightText and
 * createMentionSpan sets LinkMovementMethod, which ClickableSpans need in order to receive taps.
 */
package com.ss.android.article.lite.zhenzhen.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.ss.android.article.lite.zhenzhen.data.Links.LinksBean;
import com.ss.android.emoji.util.EmojiSpanUtils;
import com.ss.android.social.R;

import java.util.List;

public class SpanUtils {

  /**
   * Draws the text into a bitmap sized exactly to it.
   */
  private static Bitmap createTextBitmap(String content, float textSize, int color) {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setTextSize(textSize);
    paint.setColor(color);
    paint.setTextAlign(Paint.Align.LEFT);
    float baseline = -paint.ascent(); // ascent() is negative
    int width = (int) (paint.measureText(content) + 0.5f); // round
    // Height is the ascent's size plus the descent, rounded; for example, ascent -28 and descent
    // 7.4 give 35. Empty content gives width 0, which Bitmap.createBitmap rejects.
    int height = (int) (baseline + paint.descent() + 0.5f);
    Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(image);
    canvas.drawText(content, 0, baseline, paint);
    return image;
  }

  public static SpannableString applyColorAndClickSpans(TextView textView,
      int color, List<String> colorTexts,
      List<ClickableSpan> spans, List<SpanText> spanTexts, int offset) {
    SpannableString span = EmojiSpanUtils.applyEmojiSpans(textView.getContext(), textView.getText(),
        textView.getTextSize(), true);
    for (int i = 0; i < colorTexts.size(); i++) {
      String postText = colorTexts.get(i);
      // Only the first occurrence is colored. Each colorText must occur in the text, because a
      // miss gives -1 and setSpan then throws; color is a color resource id.
      int start = textView.getText().toString().indexOf(postText);
      span.setSpan(new ForegroundColorSpan(textView.getContext().getResources().getColor(color)),
          start, start + postText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    // spanTexts pair with spans by index. Each start is shifted by offset, and a span is skipped
    // if it would run past the text. For example, start 3, offset 2 and a three-character text
    // cover 5 to 8, so the text must be at least 8 long.
    for (int i = 0; i < spanTexts.size(); i++) {
      ClickableSpan topicClickableSpan = spans.get(i);
      SpanText text = spanTexts.get(i);
      if (text.getStart() + offset + text.getText().length() <= textView.getText().length()) {
        span.setSpan(topicClickableSpan, text.start + offset,
            text.start + text.text.length() + offset,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      }
    }
    textView.setMovementMethod(LinkMovementMethod.getInstance());
    return span;
  }


  public static SpannableString applyClickSpans(TextView textView,
      List<String> postTexts,
      List<ClickableSpan> spans, List<SpanText> spanTexts, int offset) {
    SpannableString span = EmojiSpanUtils.applyEmojiSpans(textView.getContext(), textView.getText(),
        textView.getTextSize(), true);
    int lastIndex = -1;
    for (int i = 0; i < postTexts.size(); i++) {
      ClickableSpan postClickableSpan = spans.get(i);
      String postText = postTexts.get(i);
      // First occurrence only; each postText must occur in the text, as in
      // applyColorAndClickSpans.
      int start = textView.getText().toString().indexOf(postText);
      span.setSpan(postClickableSpan, start, start + postText.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      lastIndex = i;
    }
    for (int j = 0; j < spanTexts.size(); j++) {
      // spans holds the post spans first, then the topic spans. After the first loop lastIndex is
      // postTexts.size() - 1, so topic j uses spans[postTexts.size() + j]; for example, two post
      // texts put topic 0 at spans[2].
      ClickableSpan topicClickableSpan = spans.get(lastIndex + j + 1);
      SpanText text = spanTexts.get(j);
      if (text.getStart() + offset + text.getText().length() <= textView.getText().length()) {
        span.setSpan(topicClickableSpan, text.start + offset,
            text.start + offset + text.text.length(),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      }
    }
    textView.setMovementMethod(LinkMovementMethod.getInstance());
    return span;
  }

  public static SpannableString createMentionSpan(String mentionName, EditText editText, int start,
      int end) {
    Bitmap bitmap = createTextBitmap(String.format("@%s", mentionName),
        editText.getTextSize(), editText.getContext().getResources().getColor(R.color.highlight));
    // The span goes on a copy of the EditText's text, so the field is unchanged until the caller
    // sets the result. The characters from start to end stay in the text but are drawn as the
    // bitmap.
    SpannableString span = new SpannableString(editText.getText());
    span.setSpan(new ImageSpan(editText.getContext(), bitmap),
        start,
        end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return span;
  }

  public static void highlightText(TextView textView, String key) {
    // An empty key leaves the view untouched. Otherwise only the first match is colored, and the
    // text is replaced only when a match exists.
    if (TextUtils.isEmpty(key)) {
      return;
    }
    String text = textView.getText().toString();
    SpannableString span = new SpannableString(textView.getText());
    if (text.contains(key)) {
      int start = text.indexOf(key);
      int end = start + key.length();
      span.setSpan(
          new ForegroundColorSpan(textView.getContext().getResources().getColor(R.color.highlight)),
          start, end,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      textView.setText(span);
    }
  }

  public static void linkifyTexts(TextView textView, List<String> prefixTexts,
      List<ClickableSpan> spans) {
    // No emoji spans are applied here; each prefix text links its first occurrence to the span at
    // the same index.
    SpannableString span = new SpannableString(textView.getText());
    for (int i = 0; i < prefixTexts.size(); i++) {
      ClickableSpan topicClickableSpan = spans.get(i);
      String text = prefixTexts.get(i);
      int start = textView.getText().toString().indexOf(text);
      span.setSpan(topicClickableSpan, start, start + text.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    textView.setMovementMethod(LinkMovementMethod.getInstance());
    textView.setText(span, BufferType.SPANNABLE);
  }


  public static void linkifyLinks(TextView textView, List<ClickableSpan> spans, List<LinksBean> links, String content) {
    SpannableString span = EmojiSpanUtils.applyEmojiSpans(textView.getContext(), textView.getText(),
        textView.getTextSize(), true);
    if (links != null) {
      for (int i = 0; i < links.size(); i++) {
        LinksBean linksBean = links.get(i);
        // A link whose range runs past the view's text is skipped, but span indexes still follow
        // i.
        if (linksBean.getStart() + linksBean.getLength() > textView.getText().length()) {
          continue;
        }
        // The substring is taken from content, not from the view's text, so content must be at
        // least start + length long.
        String text = content.substring(linksBean.getStart(),
            linksBean.getStart() + linksBean.getLength());
        if (TextUtils.isEmpty(text)) {
          // A zero-length link returns from the whole method, so later links are not processed and
          // neither the movement method nor the text is set.
          return;
        }
        String topicTextsText = textView.getText().toString();
        ClickableSpan topicClickableSpan = spans.get(i);
        // The view's text only has to contain the link text somewhere; the span is still placed at
        // the link's own start.
        if (topicTextsText.contains(text)) {
          span.setSpan(topicClickableSpan, linksBean.getStart(),
              linksBean.getStart() + text.length(),
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
      }
    }
    textView.setMovementMethod(LinkMovementMethod.getInstance());
    textView.setText(span, BufferType.SPANNABLE);
  }


  /**
   * A clickable range for the apply methods: a start before offset is added, and a text whose
   * length sets the end.
   */
  public static class SpanText {

    public SpanText(int start, String text) {
      this.start = start;
      this.text = text;
    }

    private int start;
    private String text;

    public int getStart() {
      return start;
    }

    public String getText() {
      return text;
    }
  }
}

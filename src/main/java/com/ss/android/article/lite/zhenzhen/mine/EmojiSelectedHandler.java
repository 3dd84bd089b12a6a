/*
 * Reacts to an emoji picked in the emoji fragment by showing its image in the impression icon,
 * then putting the host into its loading state and handing it the emoji's id.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import com.ss.android.article.lite.zhenzhen.data.EmojiItem;

class EmojiSelectedHandler implements ContributeImpressionEmojiActivityFragment.EmojiClickListener {
  final ContributeImpressionEmojiActivityFragment fragment;

  EmojiSelectedHandler(ContributeImpressionEmojiActivityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onEmojiClick(EmojiItem item) {
    fragment.mImpressionIcon.setUrl(item.getEmoji_url());
    fragment.setHostLoading(true);
    fragment.setHostImpressionId(item.getEmoji_id());
  }
}

/*
 * Dialog button handler that confirms abandoning a shoot. It sends two reports through the
 * fragment, then sets result code 4104 on the host activity and finishes it.
 */
package com.bytedance.ugc.medialib.tt;

import android.content.DialogInterface;

class AbandonConfirmListener implements DialogInterface.OnClickListener {

  private final VideoShootFragment fragment;

  AbandonConfirmListener(VideoShootFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    fragment.reportAbandon("abandon_confirm");
    fragment.reportShootEvent("shoot");
    // The result is set before finish() so that it is delivered to the caller.
    fragment.getActivity().setResult(4104);
    fragment.getActivity().finish();
  }
}

/*
 * Shows one poll question as four candidate tiles, each with a name, avatar and progress bar, and
 * switches between a name view and a vote-result view. setQuestion stores the question and resets
 * the shuffle counter. refreshView picks the current candidate group from question.candidates by
 * shuffleCount and draws it through setCandidateName or setCandidateVote, and each of those also
 * sets mode. A tile tap counts only in name mode, with four candidates and a listener whose
 * canVote returns true; it reports the candidate, highlights it, adds one vote locally and
 * switches to results. colorType drives text colors, bar drawables and tile backgrounds through
 * TellTrueResourceHelper, and EventBus delivers ReplaceCandidateEvent only while the view is
 * attached.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.Logger;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.data.Candidate;
import com.ss.android.article.lite.zhenzhen.data.Question;
import com.ss.android.article.lite.zhenzhen.data.ReplaceCandidateEvent;
import com.ss.android.article.lite.zhenzhen.util.SoundPlayer;
import com.ss.android.article.lite.zhenzhen.widget.UserNameView;
import com.ss.android.messagebus.EventBus;
import com.ss.android.messagebus.Subscriber;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.List;

public class TellTrueView extends LinearLayout {

    /**
     * Asked before each vote and told which candidate was chosen; taps are ignored while it is
     * null.
     */
    private VoteListener listener;
    /**
     * Level passed to TellTrueResourceHelper for every color and background lookup; change it
     * through setColorType so the cached text colors follow.
     */
    private int colorType = 1;
    /**
     * Index into question.candidates of the group now shown; refreshView wraps it to 0 once it
     * equals the group count.
     */
    private int shuffleCount = 0;
    private int mode = 1; // 1 为 显示名字， 2位显示投票之后进度条
    /**
     * Cached by applyColors from colorType; setSelect gives the chosen tile selectedTextColor and
     * the other three this one.
     */
    private int voteTextColor;
    private int selectedTextColor;
    /**
     * The four candidates in tile order. refreshView assigns the list object held by question, so
     * local vote increments and replaceCandidate change that group inside question too.
     */
    private List<Candidate> candidates = new ArrayList<>();
    private Question question;

    /**
     * Set by TellTrueView_ViewBinding; the numbered bar, name, frame and avatar views map to tile
     * indices 0 to 3 through the getX(index) helpers.
     */
    @BindView(R.id.a93) NightModeAsyncImageView mImgEmoji;
    @BindView(R.id.a7u) AppCompatTextView mTvTag;
    @BindView(R.id.b1y) ProgressBar mProgressBar0;
    @BindView(R.id.b20) UserNameView mTvName0;
    @BindView(R.id.b22) ProgressBar mProgressBar1;
    @BindView(R.id.b24) UserNameView mTvName1;
    @BindView(R.id.b26) ProgressBar mProgressBar2;
    @BindView(R.id.b28) UserNameView mTvName2;
    @BindView(R.id.b2_) ProgressBar mProgressBar3;
    @BindView(R.id.b2b) UserNameView mTvName3;
    @BindView(R.id.b1x) FrameLayout mFrameItem0;
    @BindView(R.id.b21) FrameLayout mFrameItem1;
    @BindView(R.id.b25) FrameLayout mFrameItem2;
    @BindView(R.id.b29) FrameLayout mFrameItem3;
    @BindView(R.id.b1w) View mLlTips;
    @BindView(R.id.b1z) NightModeAsyncImageView mImgAvatar0;
    @BindView(R.id.b23) NightModeAsyncImageView mImgAvatar1;
    @BindView(R.id.b27) NightModeAsyncImageView mImgAvatar2;
    @BindView(R.id.b2a) NightModeAsyncImageView mImgAvatar3;

    /**
     * Read once in the constructor from XML attributes: animate result bars (default true), show
     * the tips view (default false), use the compact layout (default false).
     */
    private boolean animateProgress;
    private boolean showTips;
    private boolean compactLayout;

    public TellTrueView(Context context) {
        this(context, null);
    }

    public TellTrueView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TellTrueView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by position 0, 1 and 2, so the styleable's order must match these
        // reads.
        TypedArray a = context.obtainStyledAttributes(attrs, com.ss.android.article.lite.R.styleable.bB);
        animateProgress = a.getBoolean(0, true);
        showTips = a.getBoolean(1, false);
        compactLayout = a.getBoolean(2, false);
        a.recycle();

        // inflate attaches the layout to this view and returns it, so binding it fills the fields
        // above; applyColors must come after binding because it touches the bound name views and
        // bars.
        View view = inflate(context, compactLayout ? R.layout.rt : R.layout.rs, this);
        ButterKnife.bind(view);
        applyColors();
    }

    /**
     * Adds the votes of every entry in the list; votes 3, 1, 0, 0 give 4.
     */
    private long sumVotes(List<Candidate> candidates) {
        long sum = 0;
        for (Candidate candidate : candidates) {
            sum += candidate.votes;
        }
        return sum;
    }

    /**
     * Loads avatar_url when it is set, otherwise a bundled image; a uid of 0 gets an image tinted
     * with the level color. A sex value other than 0, 1 or 2 leaves the current image in place. A
     * negative alpha leaves the view's alpha untouched, which lets setCandidateVote keep the
     * dimming set by setSelect.
     */
    private void setAvatar(NightModeAsyncImageView imgView, Candidate candidate, float alpha) {
        if (imgView != null) {
            // Cleared first so a tint applied for an earlier uid-0 candidate does not stay on a
            // later photo.
            imgView.clearColorFilter();
            if (TextUtils.isEmpty(candidate.avatar_url)) {
                // no avatar: fall back to a bundled placeholder picked by sex
                if (candidate.uid == 0) {
                    imgView.setImageURI(Uri.parse("res://" + getContext().getPackageName() + "/2130838284"));
                    imgView.setColorFilter(ContextCompat.getColor(getContext(), TellTrueResourceHelper.getLevelColor(colorType)), PorterDuff.Mode.SRC_IN);
                } else {
                    if (candidate.sex == 0) {
                        imgView.setImageURI(Uri.parse("res://" + getContext().getPackageName() + "/2130838258"));
                    } else if (candidate.sex == 1) {
                        imgView.setImageURI(Uri.parse("res://" + getContext().getPackageName() + "/2130838286"));
                    } else if (candidate.sex == 2) {
                        imgView.setImageURI(Uri.parse("res://" + getContext().getPackageName() + "/2130838288"));
                    }
                }
            } else {
                imgView.setUrl(candidate.avatar_url);
            }
            if (alpha >= 0) {
                imgView.setAlpha(alpha);
            }
        }
    }

    /**
     * Maps tile index 0 to 3 to its bar; any other index logs and returns null, which
     * setCandidateName and setCandidateVote check for.
     */
    private ProgressBar getProgressBar(int index) {
        ProgressBar bar = null;
        if (index == 0) {
            bar = mProgressBar0;
        } else if (index == 1) {
            bar = mProgressBar1;
        } else if (index == 2) {
            bar = mProgressBar2;
        } else if (index == 3) {
            bar = mProgressBar3;
        } else {
            Logger.d(TellTrueView.class.getSimpleName(), "index error");
        }
        return bar;
    }

    /**
     * Same index mapping as getProgressBar, for the name views.
     */
    private UserNameView getNameView(int index) {
        UserNameView tv = null;
        if (index == 0) {
            tv = mTvName0;
        } else if (index == 1) {
            tv = mTvName1;
        } else if (index == 2) {
            tv = mTvName2;
        } else if (index == 3) {
            tv = mTvName3;
        } else {
            Logger.d(TellTrueView.class.getSimpleName(), "index error");
        }
        return tv;
    }

    @OnClick({R.id.b1x, R.id.b21, R.id.b25, R.id.b29})
    public void onClick(View view) {
        // Ignore taps once results are shown, with fewer than four candidates, or when no listener
        // allows voting.
        if (mode == 2 || candidates.size() < 4 || listener == null || !listener.canVote()) {
            return;
        }

        SoundPlayer.playSound(getContext());
        int index;
        // Frame id to tile index, in the same order as the getX(index) helpers.
        switch (view.getId()) {
            case R.id.b1x:
                index = 0;
                break;
            case R.id.b21:
                index = 1;
                break;
            case R.id.b25:
                index = 2;
                break;
            case R.id.b29:
                index = 3;
                break;
            default:
                index = 0;
                break;
        }
        if (listener != null) {
            listener.onCandidateSelected(candidates.get(index));
        }
        // Highlight before drawing results; setCandidateVote passes alpha -1 to setAvatar, so the
        // 1.0 and 0.5 alphas set here remain.
        setSelect(index);
        // count the vote locally before showing the result
        candidates.get(index).votes += 1;
        // Percentages include the new vote: votes 2, 1, 1, 0 with tile 0 tapped become 3, 1, 1, 0,
        // so the bars show 60, 20, 20 and 0.
        setCandidateVote(candidates);
    }

    /**
     * Recomputes both cached text colors for colorType, resets all four names to the unselected
     * color and gives every bar the level's progress drawable. Tile backgrounds are left to
     * refreshBackgrounds and setSelect.
     */
    private void applyColors() {
        voteTextColor = ContextCompat.getColor(getContext(), TellTrueResourceHelper.getLevelColorByState(colorType, false));
        selectedTextColor = ContextCompat.getColor(getContext(), TellTrueResourceHelper.getLevelColorByState(colorType, true));

        for (int i = 0; i < 4; i++) {
            getNameView(i).setTextColor(voteTextColor);
        }

        for (int j = 0; j < 4; j++) {
            getProgressBar(j).setProgressDrawable(TellTrueResourceHelper.getLevelDrawable(getContext(), colorType));
        }
    }

    /**
     * Same index mapping as getProgressBar, for the tappable tile frames.
     */
    private FrameLayout getFrameItem(int index) {
        FrameLayout frameLayout = null;
        if (index == 0) {
            frameLayout = mFrameItem0;
        } else if (index == 1) {
            frameLayout = mFrameItem1;
        } else if (index == 2) {
            frameLayout = mFrameItem2;
        } else if (index == 3) {
            frameLayout = mFrameItem3;
        } else {
            Logger.d(TellTrueView.class.getSimpleName(), "index error");
        }
        return frameLayout;
    }

    /**
     * Same index mapping as getProgressBar, for the avatar views.
     */
    private NightModeAsyncImageView getAvatarView(int index) {
        NightModeAsyncImageView imgView = null;
        if (index == 0) {
            imgView = mImgAvatar0;
        } else if (index == 1) {
            imgView = mImgAvatar1;
        } else if (index == 2) {
            imgView = mImgAvatar2;
        } else if (index == 3) {
            imgView = mImgAvatar3;
        } else {
            Logger.d(TellTrueView.class.getSimpleName(), "index error");
        }
        return imgView;
    }

    /**
     * Resets all four tiles to the unselected background, but only in name mode, so a highlighted
     * result keeps its selection.
     */
    public void refreshBackgrounds() {
        if (mode == 1) {
            for (int i = 0; i < 4; i++) {
                FrameLayout v = getFrameItem(i);
                if (v != null) {
                    v.setBackgroundResource(TellTrueResourceHelper.getLevelIconResByState(colorType, false));
                }
            }
        }
    }

    /**
     * The new candidate takes slot 0 and is then shown selected, with results drawn.
     */
    public void replaceCandidate(final Candidate candidate) {
        candidates.set(0, candidate);
        SoundPlayer.playSound(getContext());
        setSelect(0);
        setCandidateVote(candidates);
    }

    /**
     * Does nothing until a question with candidate groups is set. The shuffleCount check runs
     * before the lookup, so with 3 groups successive counts show groups 0, 1, 2, 0. The argument
     * picks names (1) or results (2); any other value updates only tips, tag and emoji and leaves
     * the mode field unchanged.
     */
    public void refreshView(int mode) {
        if (question != null && question.candidates != null) {
            if (showTips) {
                mLlTips.setVisibility(View.VISIBLE);
            } else {
                mLlTips.setVisibility(View.GONE);
            }
            if (shuffleCount == question.candidates.size())
                shuffleCount = 0;
            mTvTag.setText(question.yinXiang.yinxiang_text);
            candidates = question.candidates.get(shuffleCount);

            if (mode == 1) {
                setCandidateName(candidates);
            } else if (mode == 2) {
                setCandidateVote(candidates);
            }

            mImgEmoji.setUrl(question.yinXiang.yinxiang_emoji_url);
        }
    }

    /**
     * Starts a new question at its first candidate group in the given mode.
     */
    public void setQuestion(Question question, int mode) {
        this.question = question;
        this.mode = mode;
        shuffleCount = 0;
        refreshView(this.mode);
    }

    /**
     * Advances to the next candidate group in name mode; does nothing while results are shown.
     */
    public void nextShuffle() {
        if (mode != 2) {
            shuffleCount++;
            mode = 1;
            refreshView(mode);
        }
    }

    public Question getQuest() {
        return question;
    }

    /**
     * Index of the group now shown, after any wrap done by refreshView.
     */
    public int getShuffleNum() {
        return shuffleCount;
    }

    @Subscriber
    public void onStartInputEvent(ReplaceCandidateEvent e) {
        // Applies a replacement only when it succeeded and its voteId matches this view's
        // question.
        if (e.success && e.voteId == question.voteId) {
            replaceCandidate(e.candidate);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows window attachment, so a detached view receives no events.
        EventBus.register(this);
    }

    /**
     * Name mode: resets tile backgrounds, stops and zeroes the bars, and shows each name in a
     * fixed color with a fully opaque avatar. A list shorter than four is only logged and the
     * tiles keep their old content.
     */
    public void setCandidateName(List<Candidate> candidates) {
        // Set before refreshBackgrounds, which acts only in name mode.
        mode = 1;
        refreshBackgrounds();

        if (candidates != null && candidates.size() >= 4) {
            for (int i = 0; i < 4; i++) {
                ProgressBar progressBar = getProgressBar(i);
                if (progressBar != null) {
                    progressBar.clearAnimation();
                    progressBar.setProgress(0);
                }

                UserNameView text = getNameView(i);
                if (text != null) {
                    text.setUser(candidates.get(i).uid, candidates.get(i).name);
                    text.setTextColor(ContextCompat.getColor(getContext(), R.color.gh));
                }
                setAvatar(getAvatarView(i), candidates.get(i), 1.0f);
            }
        } else {
            Logger.d(TellTrueView.class.getSimpleName(), "List<Candidate> SIZE can not bellow 4!!");
        }
    }

    /**
     * Result mode: shows each name, or a fixed label when uid is 0 or less, keeps avatar alpha as
     * it is, and fills each bar with its candidate's share of all votes.
     */
    public void setCandidateVote(List<Candidate> candidates) {
        mode = 2;
        if (candidates != null && candidates.size() >= 4) {
            for (int i = 0; i < 4; i++) {

                UserNameView tv = getNameView(i);
                NightModeAsyncImageView imgView = getAvatarView(i);

                if (tv != null) {
                    if (candidates.get(i).uid > 0) {
                        tv.setUser(candidates.get(i).uid, candidates.get(i).name);
                    } else {
                        tv.setText("神秘朋友");
                    }
                }

                if (imgView != null) {
                    setAvatar(imgView, candidates.get(i), -1);
                }

                ProgressBar progressBar = getProgressBar(i);
                if (progressBar == null) {
                    continue;
                }

                // Whole percent, truncated: votes 1, 1, 1, 0 give 33 each, so the bars can total
                // under 100; a zero total shows 0 everywhere and avoids dividing by zero.
                int progressValue = sumVotes(candidates) == 0 ? 0 : (int) (candidates.get(i).votes * 100 / sumVotes(candidates));
                if (animateProgress) {
                    // Starts from 0 on every call and runs for 300 ms, so redrawing results
                    // replays the fill from empty.
                    ProgressAnimation progressAnimation = new ProgressAnimation(progressBar, 0f, progressValue);
                    progressAnimation.setDuration(300);
                    progressBar.startAnimation(progressAnimation);
                } else {
                    progressBar.setProgress(progressValue);
                }
            }
        } else {
            Logger.d(TellTrueView.class.getSimpleName(), "List<Candidate> SIZE can not bellow 4!!");
        }
    }

    /**
     * Text colors and bars update at once; tile backgrounds change only on the next
     * refreshBackgrounds or setSelect.
     */
    public void setColorType(int colorType) {
        this.colorType = colorType;
        applyColors();
    }

    /**
     * canVote is checked on every tap; onCandidateSelected receives the tapped candidate before
     * its local vote is added.
     */
    public interface VoteListener {
        boolean canVote();
        void onCandidateSelected(Candidate candidate);
    }

    public void setListener(VoteListener listener) {
        this.listener = listener;
    }

    /**
     * Gives the chosen tile the selected background, colored name and opaque avatar, and the
     * others the unselected look with half-transparent avatars; an index outside 0 to 3 selects
     * none. Below Jelly Bean it passes resource ids, because View.setBackground arrived in that
     * API level.
     */
    public void setSelect(int index) {
        for (int i = 0; i < 4; i++) {
            FrameLayout v = getFrameItem(i);
            if (v != null) {
                if (index == i) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        v.setBackground(TellTrueResourceHelper.getLevelDrawableByState(getContext(), colorType, true));
                    } else {
                        v.setBackgroundResource(TellTrueResourceHelper.getLevelIconResByState(colorType, true));
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        v.setBackground(TellTrueResourceHelper.getLevelDrawableByState(getContext(), colorType, false));
                    } else {
                        v.setBackgroundResource(TellTrueResourceHelper.getLevelIconResByState(colorType, false));
                    }
                }
            }
        }

        for (int i = 0; i < 4; i++) {
            TextView tv = getNameView(i);
            NightModeAsyncImageView imgView = getAvatarView(i);

            if (tv != null && imgView != null) {
                if (index == i) {
                    tv.setTextColor(selectedTextColor);
                    imgView.setAlpha(1.0f);
                } else {
                    tv.setTextColor(voteTextColor);
                    imgView.setAlpha(0.5f);
                }
            }
        }
    }

    /**
     * Highlights the tile whose uid equals winnerId; with no match the current highlight stays.
     */
    public void setWinnerId(long winnerId) {
        for (Candidate candidate : candidates) {
            if (candidate.uid == winnerId) {
                setSelect(candidates.indexOf(candidate));
            }
        }
    }
}

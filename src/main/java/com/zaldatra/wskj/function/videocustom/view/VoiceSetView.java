/*
 * A sound-settings panel: tapping the settings icon shows or hides a menu with separate
 * background-music and sound-effect toggles. Each toggle flips its prohibit flag in MusicHepler
 * and sends both flags to the server as 1 or 0 through HDActionRequest. It applies the change to
 * HDMusicManager or MusicManager, depending on MusicHepler.isAliplayer(), then stores the flag and
 * swaps the toggle's top icon. Icons start from the stored flags when the views are found.
 */
package com.zaldatra.wskj.function.videocustom.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.videocustom.bean.CustomBean;
import com.zaldatra.wskj.function.videocustom.request.HDActionRequest;
import com.zaldatra.wskj.function.videocustom.utils.MusicHepler;
import com.zaldatra.wskj.function.videocustom.utils.MusicManager;
import com.zaldatra.wskj.function.videocustom.utils.music.HDMusicManager;
import com.zaldatra.wskj.util.DensityUtil;

public class VoiceSetView extends CustomRelativeLayout {

    private RelativeLayout mRLVoice;
    private ImageView mIvSet;
    private TextView mTvSound;
    private TextView mTvMusic;

    public VoiceSetView(Context context, CustomBean customBean) {
        super(context, customBean);
    }

    @Override
    public void findAllView() {
        super.findAllView();
        mIvSet = findViewById(R.id.ivSet);
        mRLVoice = findViewById(R.id.rlVoice);
        mTvSound = findViewById(R.id.tvSound);
        mTvMusic = findViewById(R.id.tvMusic);

        showMusicVoiceState(MusicHepler.getMusicVoiceProhibit());
        showSoundVoiceState(MusicHepler.getSoundVoiceProhibit());

        mIvSet.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // INVISIBLE rather than GONE keeps the menu's space in the layout while it is
                // hidden.
                int visibility = mRLVoice.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE;
                mRLVoice.setVisibility(visibility);
            }
        });

        mTvMusic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Computes the new music flag and sends it together with the current sound flag.
                // If music is allowed and sound forbidden, this sends (1, 1). The stored flag is
                // updated only after the request and the player manager call.
                boolean musicVoiceProhibit = !MusicHepler.getMusicVoiceProhibit();
                HDActionRequest.updateHDUserInfo(musicVoiceProhibit ? 1 : 0, MusicHepler.getSoundVoiceProhibit() ? 1 : 0);
                if (MusicHepler.isAliplayer()) {
                    HDMusicManager.getInstance().forbidMusic(musicVoiceProhibit);
                } else {
                    MusicManager.getInstance().forbidMusic(musicVoiceProhibit);
                }
                MusicHepler.setMusicVoiceProhibit(musicVoiceProhibit);
                showMusicVoiceState(musicVoiceProhibit);
            }
        });

        mTvSound.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the music toggle: the new sound flag goes second, after the current
                // music flag.
                boolean soundVoiceProhibit = !MusicHepler.getSoundVoiceProhibit();
                HDActionRequest.updateHDUserInfo(MusicHepler.getMusicVoiceProhibit() ? 1 : 0, soundVoiceProhibit ? 1 : 0);
                if (MusicHepler.isAliplayer()) {
                    HDMusicManager.getInstance().forbidSound(soundVoiceProhibit);
                } else {
                    MusicManager.getInstance().forbidSound(soundVoiceProhibit);
                }
                MusicHepler.setSoundVoiceProhibit(soundVoiceProhibit);
                showSoundVoiceState(soundVoiceProhibit);
            }
        });
    }

    private void showMusicVoiceState(boolean isProhibit) {
        Drawable topDrawable;
        // The prohibit flag chooses between the forbid and allow icons, drawn above the label.
        int topImgRes = isProhibit ? R.mipmap.icon_hd_forbid_music : R.mipmap.icon_hd_allow_music;
        topDrawable = getContext().getDrawable(topImgRes);
        mTvMusic.setCompoundDrawablesRelativeWithIntrinsicBounds(null, topDrawable, null, null);
    }

    private void showSoundVoiceState(boolean isProhibit) {
        Drawable topDrawable;
        int topImgRes = isProhibit ? R.mipmap.icon_hd_forbid_sound : R.mipmap.icon_hd_allow_sound;
        topDrawable = getContext().getDrawable(topImgRes);
        mTvSound.setCompoundDrawablesRelativeWithIntrinsicBounds(null, topDrawable, null, null);
    }

    public int getSetImageHeight() {
        // Icon height plus 6dp, converted to pixels; needs findAllView to have run so mIvSet is
        // set.
        return mIvSet.getDrawable().getIntrinsicHeight() + DensityUtil.dp2px(getContext(), 6);
    }

    public boolean isShowVoiceSet() {
        // Returns false when the views haven't been found yet.
        if (mRLVoice != null && mRLVoice.getVisibility() == VISIBLE) {
            return true;
        }
        return false;
    }

    public void hideShowVoiceSet() {
        if (mRLVoice != null) {
            mRLVoice.setVisibility(INVISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_custom_voice_set;
    }
}

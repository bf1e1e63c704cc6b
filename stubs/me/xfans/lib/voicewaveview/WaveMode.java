// Stand-in for me.xfans.lib.voicewaveview.WaveMode (VoiceWaveView, not served).
package me.xfans.lib.voicewaveview;

public enum WaveMode {
    /** The bars of the body move along, one step per duration. */
    LEFT_RIGHT,
    /** The bars of the body grow and shrink in place. */
    UP_DOWN
}

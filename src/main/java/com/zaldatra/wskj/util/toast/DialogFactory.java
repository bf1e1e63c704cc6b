/*
 * Builds and shows app dialogs from layout resources. createDialog inflates a layout into an
 * AlertDialog and shows it at once, but only when the context is an Activity that is not
 * finishing. It returns a ViewHolder that pairs the dialog with a ContentView, which caches view
 * lookups. Each builder collects settings through chained setters, then create() calls
 * createDialog with its layout and runs initView to fill the views. The tip and image builders
 * call the parent initView first and then add messages or an image, while ToastBuilder and
 * LoginDialogBuilder replace the button setup with a single text or an image.
 */
package com.zaldatra.wskj.util.toast;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.util.SystemUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state of its own; it only nests the helpers and builders that share createDialog.
 */
public class DialogFactory {
    /**
     * Wraps an inflated layout and remembers each lookup by id, so repeated findViewById calls for
     * one id search the view tree only once.
     */
    public static class ContentView {
        private View root;
        private Map<Integer, View> views;

        public ContentView(View root) {
            this.root = root;

            // One map per layout, so ids from different dialogs never mix.
            views = new HashMap<>();
        }

        public <T extends View> T findViewById(int id) {
            // containsKey rather than a null check, so an id missing from the layout is cached as
            // null and not searched again.
            if (!views.containsKey(id)) {
                views.put(id, root.findViewById(id));
            }
            // The cast is unchecked, so a wrong target type only fails where the caller assigns
            // the result.
            return (T) views.get(id);
        }
    }

    /**
     * Result of createDialog; activity holds the context actually used, which is the application
     * context when null was passed in.
     */
    public static class ViewHolder {
        public AlertDialog dialog;
        public ContentView contentView;
        public Context activity;

        public ViewHolder(Context activity, AlertDialog dialog, ContentView contentView) {
            this.activity = activity;
            this.dialog = dialog;
            this.contentView = contentView;
        }
    }


    /**
     * Defaults to a dialog that cannot be cancelled and that dims the screen behind it.
     */
    public static ViewHolder createDialog(Context context, int layoutResId) {
        return createDialog(context, layoutResId, false);
    }

    public static ViewHolder createDialog(Context context, int layoutResId, boolean outsideCancel) {
        return createDialog(context, layoutResId, outsideCancel, false);
    }

    /**
     * The dialog is shown here only for a live Activity; with any other context the caller gets an
     * unshown dialog and must call show() itself.
     */
    public static ViewHolder createDialog(Context context, int layoutResId, boolean outsideCancel, boolean isTransform) {
        if (context == null) {
            // A null context falls back to the application context, which is not an Activity, so
            // the show step below is skipped.
            context = WSKJApplication.getContext();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(layoutResId, null);

        // The view is set on the created dialog rather than on the builder, and the same layout
        // instance ends up in ContentView.
        AlertDialog dialog = builder.create();
        dialog.setView(layout);
        if (context instanceof Activity) {
            Activity act = (Activity) context;
            // A finishing Activity is skipped and any exception from show() is dropped, so the
            // returned dialog may not be on screen.
            if (!act.isFinishing()) {
                try {
                    dialog.show();
                } catch (Exception ignored) {
                }
            }
        }

        // A transparent window background leaves only the inflated layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        if (isTransform) {
            // With isTransform the area behind the dialog is not dimmed; LoginDialogBuilder passes
            // true.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // One flag drives both calls, so false blocks touch-outside and the Back key alike, and
        // true allows both.
        dialog.setCanceledOnTouchOutside(outsideCancel);
        dialog.setCancelable(outsideCancel);

        return new ViewHolder(context, dialog, new ContentView(layout));
    }

    /**
     * Callback that receives a single string.
     */
    public interface TxtCallBack {
        void text(String text);
    }

    /**
     * Shared builder for the tip layout with up to two buttons, optional auto-dismiss and a close
     * icon. The context is held weakly, so getContext() and create() may see null once it has been
     * collected.
     */
    public static class BaseDialogBuilder {
        protected WeakReference<Context> mContextReference;

        protected DialogInterface.OnClickListener negativeButtonClickListener;
        protected DialogInterface.OnClickListener positiveButtonClickListener;

        protected String negativeButtonTxt;
        protected String positiveButtonTxt;

        /**
         * These hold colour resource ids, not ARGB values, since initView passes them to
         * getResources().getColor().
         */
        protected int negativeButtonTxtColor;
        protected int positiveButtonTxtColor;

        /**
         * A background is applied only when the id is above zero, so the default 0 keeps the
         * layout's background.
         */
        protected int negativeButtonBgRes;
        protected int positiveButtonBgRes;

        protected boolean showCloseIcon = false;

        /**
         * -1 means no timed dismissal; any other value is passed as the delay to
         * WSKJApplication.postDelay.
         */
        private long autoDismissTime = -1;
        /**
         * When true, a button dismisses the dialog after its listener runs.
         */
        private boolean autoDissmiss = true;
        protected boolean negativeButtonBold;
        protected boolean positiveButtonBold;

        public BaseDialogBuilder(Context context) {
            mContextReference = new WeakReference<>(context);

            negativeButtonTxtColor = R.color.color_dialog_negative;
            positiveButtonTxtColor = R.color.color_dialog_positive;

            autoDismissTime = -1;
            autoDissmiss = true;
            negativeButtonBold = false;
            positiveButtonBold = false;
        }

        /**
         * false keeps the dialog open after a button listener runs; a button with no listener
         * still dismisses on every click.
         */
        public BaseDialogBuilder autoDissmiss(boolean autoDissmiss) {
            this.autoDissmiss = autoDissmiss;
            return this;
        }

        /**
         * Any non-null text shows the button, even an empty one, but the divider logic in initView
         * treats empty text as no button.
         */
        public BaseDialogBuilder negativeButton(String text, DialogInterface.OnClickListener positiveButtonClickListener) {
            this.negativeButtonTxt = text;
            this.negativeButtonClickListener = positiveButtonClickListener;
            return this;
        }

        public BaseDialogBuilder negativeButtonTxtColor(int color) {
            this.negativeButtonTxtColor = color;
            return this;
        }

        public BaseDialogBuilder negativeButtonBgRes(int resId) {
            this.negativeButtonBgRes = resId;
            return this;
        }

        public BaseDialogBuilder negativeButtonBold(boolean isBold) {
            this.negativeButtonBold = isBold;
            return this;
        }

        public BaseDialogBuilder positiveButton(String text, DialogInterface.OnClickListener positiveButtonClickListener) {
            this.positiveButtonTxt = text;
            this.positiveButtonClickListener = positiveButtonClickListener;
            return this;
        }

        public BaseDialogBuilder positiveButtonTxtColor(int color) {
            this.positiveButtonTxtColor = color;
            return this;
        }

        public BaseDialogBuilder positiveButtonBgRes(int resId) {
            this.positiveButtonBgRes = resId;
            return this;
        }

        public BaseDialogBuilder positiveButtonBold(boolean isBold) {
            this.positiveButtonBold = isBold;
            return this;
        }

        /**
         * The argument is stored and then overwritten, so the field ends up false after this call.
         */
        public BaseDialogBuilder showCloseIcon(boolean showCloseIcon) {
            this.showCloseIcon = showCloseIcon;
            // the close icon is always kept hidden
            this.showCloseIcon = false;
            return this;
        }

        public BaseDialogBuilder autoDismissTime(long time) {
            autoDismissTime = time;
            return this;
        }

        /**
         * Defaults to a dialog that can be cancelled by an outside tap or the Back key.
         */
        public AlertDialog create() {
            return create(true);
        }


        /**
         * Returns null once the weakly held context has been collected.
         */
        public Context getContext() {
            return mContextReference.get();
        }

        public AlertDialog create(boolean cancelEnable) {
            // Passes the weakly held context, which may be null; createDialog then uses the
            // application context and does not show the dialog.
            ViewHolder holder = createDialog(mContextReference.get(), R.layout.layout_dialog_tip, cancelEnable);
            initView(holder);
            return holder.dialog;
        }

        /**
         * Sets the content width to 80 percent of the screen width, for example 1080 px gives 864
         * px, then configures the buttons, close icon, dividers and timer. The layout must contain
         * the button, wrapper, close and divider ids, because those lookups are used without null
         * checks.
         */
        protected void initView(final ViewHolder holder) {
            View layout = holder.contentView.findViewById(R.id.dialogContent);
            if (layout != null) {
                layout.getLayoutParams().width = (int) (ScreenUtils.getWidth(holder.activity) * 0.8);
            }
            TextView btn_negative = (TextView) holder.contentView.findViewById(R.id.btn_negative);
            TextView btn_positive = (TextView) holder.contentView.findViewById(R.id.btn_positive);
            View tv_btn_wrapper = holder.contentView.findViewById(R.id.ll_btn_wrapper);
            View btn_close = holder.contentView.findViewById(R.id.btn_close);

            if (negativeButtonTxt != null) {
                btn_negative.setVisibility(View.VISIBLE);
                btn_negative.setText(negativeButtonTxt);
                btn_negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a listener the dialog closes only if autoDissmiss is true; without
                        // one a click always closes it.
                        if (negativeButtonClickListener != null) {
                            negativeButtonClickListener.onClick(holder.dialog, DialogInterface.BUTTON_NEGATIVE);
                            if (autoDissmiss) {
                                holder.dialog.dismiss();
                            }
                        } else {
                            holder.dialog.dismiss();
                        }
                    }
                });
            } else {
                btn_negative.setVisibility(View.GONE);
            }
            // Colour, weight and background are applied even when the button is hidden, so a later
            // visibility change keeps the styling.
            btn_negative.setTextColor(holder.activity.getResources().getColor(negativeButtonTxtColor));
            btn_negative.getPaint().setFakeBoldText(negativeButtonBold);
            if (negativeButtonBgRes > 0) {
                btn_negative.setBackgroundResource(negativeButtonBgRes);
            }

            if (positiveButtonTxt != null) {
                btn_positive.setVisibility(View.VISIBLE);
                btn_positive.setText(positiveButtonTxt);
                // Same click rule as the negative button, reported as BUTTON_POSITIVE.
                btn_positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (positiveButtonClickListener != null) {
                            positiveButtonClickListener.onClick(holder.dialog, DialogInterface.BUTTON_POSITIVE);
                            if (autoDissmiss) {
                                holder.dialog.dismiss();
                            }
                        } else {
                            holder.dialog.dismiss();
                        }
                    }
                });
            } else {
                btn_positive.setVisibility(View.GONE);
            }

            btn_positive.setTextColor(holder.activity.getResources().getColor(positiveButtonTxtColor));
            btn_positive.getPaint().setFakeBoldText(positiveButtonBold);
            if (positiveButtonBgRes > 0) {
                btn_positive.setBackgroundResource(positiveButtonBgRes);
            }

            // isShown() is true only if the view and every ancestor are visible and attached to a
            // window. The wrapper result therefore also depends on whether createDialog already
            // showed the dialog.
            tv_btn_wrapper.setVisibility((btn_negative.isShown() || btn_positive.isShown()) ? View.VISIBLE : View.GONE);
            // The setter above leaves this false, so the close button stays hidden unless a
            // subclass sets the protected field directly.
            if (showCloseIcon) {
                btn_close.setVisibility(View.VISIBLE);
                btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.dialog.dismiss();
                    }
                });
            } else {
                btn_close.setVisibility(View.GONE);
            }

            //border validate.
            if (TextUtils.isEmpty(negativeButtonTxt) && TextUtils.isEmpty(positiveButtonTxt)) {
                holder.contentView.findViewById(R.id.view_dialog_line).setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(negativeButtonTxt) && !TextUtils.isEmpty(positiveButtonTxt)) {
                holder.contentView.findViewById(R.id.view_dialog_line).setVisibility(View.VISIBLE);
                holder.contentView.findViewById(R.id.view_dialog_line_ver).setVisibility(View.VISIBLE);
            } else {
                holder.contentView.findViewById(R.id.view_dialog_line).setVisibility(View.VISIBLE);
                holder.contentView.findViewById(R.id.view_dialog_line_ver).setVisibility(View.GONE);
            }

            // The timer dismisses only when the stored context is a non-finishing Activity. It
            // then resets the delay to -1, so calling create() again on the same builder has no
            // timer unless autoDismissTime is set again.
            if (autoDismissTime != -1) {
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        if (holder.activity instanceof Activity && !((Activity) holder.activity).isFinishing()) {
                            holder.dialog.dismiss();
                        }
                        autoDismissTime = -1;
                    }
                }, autoDismissTime);
            }
        }

        /**
         * Same timed dismissal as the end of initView. It is called separately by ToastBuilder,
         * whose initView does not run the base version.
         */
        protected void countDown(final ViewHolder holder) {
            if (autoDismissTime != -1) {
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        if (holder.activity instanceof Activity && !((Activity) holder.activity).isFinishing()) {
                            holder.dialog.dismiss();
                        }
                        autoDismissTime = -1;
                    }
                }, autoDismissTime);
            }
        }

        /**
         * Subclasses override this with their own return type, so chains keep the subclass type
         * when they end on a subclass setter.
         */
        public BaseDialogBuilder build() {
            return this;
        }
    }

    /**
     * Adds a main message shown in tv_title and an optional second message shown in tv_message2,
     * on top of the base buttons and timer.
     */
    public static class TipDialogBuilder extends BaseDialogBuilder {

        protected String message;
        protected String message2;

        protected int messageTxtGravity = Gravity.CENTER;
        protected int message2TxtGravity = Gravity.CENTER;

        /**
         * A size of 0 keeps the layout's text size; positive values are applied in sp.
         */
        private int message1TxtSize;
        private int message2TxtSize;
        /**
         * Colour resource ids, defaulting to black.
         */
        private int message1TxtColorRes;
        private int message2TxtColorRes;
        private Typeface message1TxtTypeface;

        public TipDialogBuilder(Context context) {
            super(context);

            messageTxtGravity = message2TxtGravity = Gravity.CENTER;
            message1TxtColorRes = message2TxtColorRes = android.R.color.black;
            message1TxtTypeface = Typeface.DEFAULT;
        }

        public TipDialogBuilder message1TxtTypeface(Typeface typeface) {
            this.message1TxtTypeface = typeface;
            return this;
        }

        public TipDialogBuilder message1TxtColorRes(int colorRes) {
            this.message1TxtColorRes = colorRes;
            return this;
        }

        /**
         * Writes the same field as message1TxtColorRes.
         */
        public TipDialogBuilder message1Txt(int colorRes) {
            this.message1TxtColorRes = colorRes;
            return this;
        }

        public TipDialogBuilder message2TxtColorRes(int colorRes) {
            this.message2TxtColorRes = colorRes;
            return this;
        }


        public TipDialogBuilder message1TxtSize(int textSize) {
            this.message1TxtSize = textSize;
            return this;
        }

        public TipDialogBuilder message2TxtSize(int textSize) {
            this.message2TxtSize = textSize;
            return this;
        }

        public TipDialogBuilder message(String message) {
            this.message = message;
            return this;
        }

        public TipDialogBuilder messageTxtGravity(int gravity) {
            this.messageTxtGravity = gravity;
            return this;
        }

        public TipDialogBuilder message2(String message2) {
            this.message2 = message2;
            return this;
        }

        public TipDialogBuilder message2TxtGravity(int gravity) {
            this.message2TxtGravity = gravity;
            return this;
        }

        @Override
        public AlertDialog create() {
            return create(true);
        }

        @Override
        public AlertDialog create(boolean cancelEnable) {
            // Same tip layout as the base class; initView here dispatches to this class's
            // override.
            ViewHolder holder = createDialog(mContextReference.get(), R.layout.layout_dialog_tip, cancelEnable);
            initView(holder);
            return holder.dialog;
        }

        @Override
        protected void initView(ViewHolder holder) {
            // Base setup first, so the width, buttons, dividers and timer are in place before the
            // texts are filled.
            super.initView(holder);
            TextView tv_tip = (TextView) holder.contentView.findViewById(R.id.tv_title);
            TextView tv_msg2 = (TextView) holder.contentView.findViewById(R.id.tv_message2);

            setShowMessage1(tv_tip);
            // A null or empty second message hides its view, and setShowMessage2 is then not
            // called.
            if (message2 != null && !message2.isEmpty()) {
                tv_msg2.setVisibility(View.VISIBLE);
                setShowMessage2(tv_msg2);
            } else {
                tv_msg2.setVisibility(View.GONE);
            }
        }

        protected void setShowMessage1(TextView tv) {
            // A null or empty message hides the view, but the text, gravity, colour and typeface
            // are still applied.
            tv.setVisibility(message != null && !message.isEmpty() ? View.VISIBLE : View.GONE);
            tv.setText(message);
            tv.setGravity(messageTxtGravity);

            // Resolves the colour through the TextView's own context, not the builder's weak
            // reference.
            tv.setTextColor(tv.getContext().getResources().getColor(message1TxtColorRes));
            tv.setTypeface(message1TxtTypeface);
            // Size 0 leaves the layout's size, for example message1TxtSize(18) gives 18 sp.
            if (message1TxtSize > 0) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, message1TxtSize);
            }
        }

        /**
         * Visibility is left to initView, which calls this only for a non-empty message2.
         */
        protected void setShowMessage2(TextView tv) {
            tv.setText(message2);
            tv.setGravity(message2TxtGravity);

            tv.setTextColor(tv.getContext().getResources().getColor(message2TxtColorRes));
            if (message2TxtSize > 0) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, message2TxtSize);
            }
        }

        @Override
        public TipDialogBuilder build() {
            return this;
        }
    }

    /**
     * Colours the first occurrence of a chosen substring inside each message, using the
     * color_dialog_negative resource.
     */
    public static class ColorTipDialogBuilder extends TipDialogBuilder {

        protected String messageWithForeColor;
        protected String messageWithForeColor2;
        protected int lightTxtForeColor;

        /**
         * The colour is applied only where foreColorTxt occurs in message; the one-argument
         * message() from the parent leaves the highlight text unset.
         */
        public ColorTipDialogBuilder message(String message, String foreColorTxt) {
            this.message = message;
            this.messageWithForeColor = foreColorTxt;
            return this;
        }


        public ColorTipDialogBuilder message2(String message2, String foreColorTxt) {
            this.message2 = message2;
            this.messageWithForeColor2 = foreColorTxt;
            return this;
        }

        public ColorTipDialogBuilder(Context context) {
            super(context);

            lightTxtForeColor = R.color.color_dialog_negative;
        }

        /**
         * With highlight text set, only the spanned text is applied. Visibility, gravity, colour,
         * typeface and size from the parent are skipped, so the layout's values stay. message must
         * then be non-null, and the weakly held context must still exist.
         */
        @Override
        protected void setShowMessage1(TextView tv) {
            if (messageWithForeColor != null && !messageWithForeColor.isEmpty()) {
                int index = message.indexOf(messageWithForeColor);
                // For example, message "Pay 20 now" with highlight "20" gives index 4 and end 6,
                // so characters 4 and 5 are coloured.
                int end = index + messageWithForeColor.length();

                SpannableStringBuilder builder = new SpannableStringBuilder(message);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                        mContextReference.get().getResources().getColor(lightTxtForeColor));
                // A highlight that is not found gives index -1, and the message is shown
                // uncoloured.
                if (index >= 0) {
                    // EXCLUSIVE_INCLUSIVE means text inserted at the span's end takes the colour,
                    // while text inserted at its start does not.
                    builder.setSpan(foregroundColorSpan, index, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }

                tv.setText(builder);
            } else {
                super.setShowMessage1(tv);
            }
        }

        @Override
        protected void setShowMessage2(TextView tv) {

            // Same highlighting as the first message, applied to message2. initView only calls
            // this for a non-empty message2, so indexOf runs on a non-null string.
            if (messageWithForeColor2 != null && !messageWithForeColor2.isEmpty()) {
                int index = message2.indexOf(messageWithForeColor2);
                int end = index + messageWithForeColor2.length();

                SpannableStringBuilder builder = new SpannableStringBuilder(message2);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                        mContextReference.get().getResources().getColor(lightTxtForeColor));

                if (index >= 0) {
                    builder.setSpan(foregroundColorSpan, index, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }

                tv.setText(builder);
            } else {
                super.setShowMessage2(tv);
            }
        }
    }

    /**
     * A single-text dialog that uses its own layout; none of the base button, width or divider
     * setup runs.
     */
    public static class ToastBuilder extends BaseDialogBuilder {
        protected String message;

        public ToastBuilder message(String message) {
            this.message = message;
            return this;
        }

        public ToastBuilder(Context context) {
            super(context);
        }

        @Override
        public AlertDialog create() {
            return create(true);
        }

        @Override
        public AlertDialog create(boolean cancelEnable) {
            ViewHolder holder = createDialog(mContextReference.get(), R.layout.layout_dialog_toast, cancelEnable);
            initView(holder);
            // countDown is needed here because this initView does not call the base one, which
            // would otherwise schedule the auto-dismiss.
            countDown(holder);
            return holder.dialog;
        }

        @Override
        protected void initView(ViewHolder holder) {
            // Only the text is set; a null message leaves the view empty.
            TextView tv_tip = (TextView) holder.contentView.findViewById(R.id.tvToast);

            tv_tip.setText(message);
        }

        @Override
        public ToastBuilder build() {
            return this;
        }
    }

    /**
     * Shows a message and an image, with an optional animation, in a layout whose background is
     * not dimmed. A strong reference to the context is kept as well as the weak one, for use as a
     * fallback.
     */
    public static class LoginDialogBuilder extends BaseDialogBuilder {
        private Context mContext;
        protected String message;

        protected int imageId;

        /**
         * Loaded once in the constructor, so every create() on this builder reuses the same
         * Animation object.
         */
        protected Animation animation;
        protected boolean hasAnimation = false;


        public LoginDialogBuilder imageViewId(int imageId) {
            this.imageId = imageId;
            return this;
        }

        public LoginDialogBuilder message(String message) {
            this.message = message;
            return this;
        }

        public LoginDialogBuilder hasAnimation(boolean hasAnimation) {
            this.hasAnimation = hasAnimation;
            return this;
        }

        /**
         * With a null context no animation is loaded, so hasAnimation(true) then has no effect.
         */
        public LoginDialogBuilder(Context context) {
            super(context);
            mContext = context;
            if (context != null) {
                animation = AnimationUtils.loadAnimation(context, R.anim.dialog_loading_animation);
            }
        }

        @Override
        public AlertDialog create() {
            return create(true);
        }

        @Override
        public AlertDialog create(boolean cancelEnable) {
            ViewHolder holder;
            // Falls back to the strongly held mContext when the weak reference is empty.
            // isTransform is true in both branches, which removes the dim.
            if (mContextReference == null || mContextReference.get() == null) {
                holder = createDialog(mContext, R.layout.layout_toast_dialog, cancelEnable, true);
            } else {
                holder = createDialog(mContextReference.get(), R.layout.layout_toast_dialog, cancelEnable, true);
            }
            initView(holder);
            return holder.dialog;
        }

        @Override
        protected void initView(ViewHolder holder) {
            TextView tip = (TextView) holder.contentView.findViewById(R.id.tv_title);
            ImageView ivContent = (ImageView) holder.contentView.findViewById(R.id.iv_content);
            setShowMessage1(tip);
            setShowImg(ivContent);
            // The animation starts immediately, even if createDialog did not show the dialog.
            if (hasAnimation && animation != null) {
                ivContent.startAnimation(animation);
            }
        }

        protected void setShowMessage1(TextView tip) {
            tip.setText(message);
        }

        protected void setShowImg(ImageView imgView) {
            // imageId defaults to 0 until imageViewId is called.
            imgView.setImageResource(imageId);
        }

        @Override
        public LoginDialogBuilder build() {
            return this;
        }
    }

    /***
     *
     * show image dialog.
     *
     ***/
    public static class ImageDialogBuilder extends TipDialogBuilder {
        /**
         * xUtils BitmapUtils loads images from a URL, using the launcher icon as both the loading
         * and the failure image. RGB_565 uses 2 bytes per pixel without alpha, instead of 4.
         */
        final BitmapUtils bitmapUtils;

        /**
         * imgRes -1 and url null mean no image; widthScale is the fraction of the screen width,
         * 0.8 by default.
         */
        int imgRes;
        String url;
        float widthScale;

        public ImageDialogBuilder src(int imageRes) {
            imgRes = imageRes;
            return this;
        }

        public ImageDialogBuilder url(String url) {
            this.url = url;
            return this;
        }

        public ImageDialogBuilder widthScale(float scale) {
            this.widthScale = scale;
            return this;
        }

        public ImageDialogBuilder(Context context) {
            super(context);

            imgRes = -1;
            url = null;
            widthScale = 0.8f;

            bitmapUtils = new BitmapUtils(context);
            bitmapUtils.configDefaultLoadingImage(R.mipmap.ic_launcher);
            bitmapUtils.configDefaultLoadFailedImage(R.mipmap.ic_launcher);
            bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
        }

        @Override
        public AlertDialog create() {
            return create(true);
        }

        @Override
        public AlertDialog create(boolean cancelEnable) {
            ViewHolder holder = createDialog(mContextReference.get(), R.layout.layout_dialog_tip, cancelEnable);
            initView(holder);
            return holder.dialog;
        }

        @Override
        protected void initView(final ViewHolder holder) {
            // Tip setup runs first; the image is then added to iv_content in the same tip layout.
            super.initView(holder);

            final ImageView iv_content = (ImageView) holder.contentView.findViewById(R.id.iv_content);
            // The image view shows if either source is set; when both are set, the resource wins
            // below.
            iv_content.setVisibility((imgRes != -1 || url != null) ? View.VISIBLE : View.GONE);

            Bitmap bitmap = BitmapFactory.decodeResource(mContextReference.get().getResources(), imgRes);
            ViewGroup.LayoutParams layoutParams = iv_content.getLayoutParams();
            // Width comes from the first element of SystemUtil.screenSize(); for example 1080 ×
            // 0.8 gives 864.
            layoutParams.width = (int) (widthScale * new SystemUtil(mContextReference.get()).screenSize()[0]);

            if (imgRes != -1) {
                if (bitmap != null) {
                    // Keeps the bitmap's aspect ratio, for example a 400×300 bitmap at width 864
                    // gives height 864 × 300 / 400 = 648. If decoding yields null, the layout's
                    // height is kept.
                    layoutParams.height = (int) (layoutParams.width * bitmap.getHeight() * 1.0f / bitmap.getWidth());
                }
                iv_content.setLayoutParams(layoutParams);

                iv_content.setImageResource(imgRes);
            } else {
                // A URL image starts as a square placeholder until the loaded bitmap's real size
                // is known.
                layoutParams.height = layoutParams.width;
                iv_content.setLayoutParams(layoutParams);

                //load from url.
                bitmapUtils.display(iv_content, url, null, new BitmapLoadCallBack<ImageView>() {
                    @Override
                    public void onLoadCompleted(ImageView imageView, String s, Bitmap bitmap, BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
                        ViewGroup.LayoutParams params = iv_content.getLayoutParams();
                        // Replaces the square height with one that matches the loaded bitmap's
                        // aspect ratio, using the width set above.
                        params.height = (int) (params.width * bitmap.getHeight() * 1.0f / bitmap.getWidth());

                        iv_content.setLayoutParams(params);
                        iv_content.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadFailed(ImageView imageView, String s, Drawable drawable) {
                    }
                });
            }
        }

        @Override
        public ImageDialogBuilder build() {
            return this;
        }
    }
}

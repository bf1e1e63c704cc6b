/*
 * Runs a calculator in a bottom dialog, keeping a two-operand calculation as strings: the operand
 * being typed, the stored first operand, and a pending operator code. Digit keys go through
 * selectNumber, which moves the typed operand into the first-operand slot once after an operator
 * is chosen. Operator, equals and square-root keys combine or replace the operands, with getResult
 * writing its result back as the typed operand. Memory keys keep a separate double, flagged by the
 * M marker. All state is written to shared preferences on dismiss and read back in the
 * constructor, so a half-finished calculation resumes when the calculator is reopened.
 */
package com.zaldatra.wskj.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BaseDialog;

import java.math.BigDecimal;

/**
 * <pre>
 *   desc  : TODO:计算器show
 * </pre>
 */
public class CalculatorPop{
    private Dialog mCalDialog;
    private Context mContext;

    /**
     * Memory value; it only counts while mTvM is visible, since MR, and the restore in the
     * constructor, check the marker rather than this number.
     */
    private double mDoubleSave;
    /**
     * True once the second operand has started after an operator, so selectNumber swaps the
     * operands only once per operator press.
     */
    private boolean mEval;
    /**
     * Set after equals or square root, so the next digit starts a new number instead of appending
     * to the shown result.
     */
    private boolean mEnd;

    /**
     * Operand being typed, or the last result, held as text so a trailing point or zeros survive
     * while typing.
     */
    private String mLastOneResult;
    /**
     * First operand waiting for the pending operator; empty when no operation is pending, and
     * getResult then does nothing.
     */
    private String mLastTwoData;
    private int mType;//0：无 1:加 2：减 3：乘 4：除

    private TextView mTvM;
    private TextView mTvResult;

    public CalculatorPop(Context context){
        mContext = context;
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.layout_calculator_pop,null);
        mTvResult = view.findViewById(R.id.tvResult);
        mTvM = view.findViewById(R.id.tvM);
        initViewClickListener(view);
        mCalDialog = new BaseDialog(context,view, Gravity.BOTTOM,true,true,true);
        // Saving happens only here, so the stored state reflects the calculator as it was when the
        // dialog closed, not after each key press.
        mCalDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SPUtil.setShareStringData("CALCULATOR_DATA_ONE",mLastOneResult);
                SPUtil.setShareStringData("CALCULATOR_DATA_TWO",mLastTwoData);
                SPUtil.setShareIntData("CALCULATOR_TYPE",mType);
                SPUtil.setShareBooleanData("CALCULATOR_END",mEnd);
                SPUtil.setShareBooleanData("CALCULATOR_EVAL",mEval);
                SPUtil.setShareStringData("CALCULATOR_RESULT",mTvResult.getText().toString());
                SPUtil.setShareBooleanData("CALCULATOR_MS",mTvM.getVisibility() == View.VISIBLE);
                // Memory is stored as the double's string form and parsed back with stringToDouble
                // on restore.
                SPUtil.setShareStringData("CALCULATOR_MS_DATA",(mDoubleSave + ""));
            }
        });
        // Reads back the same keys the dismiss listener writes, so the constructor must run this
        // after the views are looked up.
        mLastOneResult = SPUtil.getShareStringData("CALCULATOR_DATA_ONE");
        mLastTwoData = SPUtil.getShareStringData("CALCULATOR_DATA_TWO");
        mType = SPUtil.getShareIntData("CALCULATOR_TYPE");
        mEnd = SPUtil.getShareBooleanData("CALCULATOR_END");
        mEval = SPUtil.getShareBooleanData("CALCULATOR_EVAL");
        mTvResult.setText(SPUtil.getShareStringData("CALCULATOR_RESULT"));
        // The memory value is restored only when the marker was visible; otherwise mDoubleSave
        // keeps its default 0.0.
        if(SPUtil.getShareBooleanData("CALCULATOR_MS")){
            mTvM.setVisibility(View.VISIBLE);
            mDoubleSave = stringToDouble(SPUtil.getShareStringData("CALCULATOR_MS_DATA"));
        }
    }

    private void initViewClickListener(View view) {
        view.findViewById(R.id.viewClose).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.tvClose).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.tvClear).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.imgDelete).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.tvSqrt).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.tvDivision).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.tvMulti).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.tvMC).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.tv7).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.tv8).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.tv9).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.tvMinus).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.tvMR).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.tv4).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.tv5).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.tv6).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.tvAdd).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.tvMS).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.tv1).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.tv2).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.tv3).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.tvMAdd).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.tv0).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.tvEqual).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.tvPoint).setOnClickListener(mOnClickListener);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv0:
                    selectNumber("0");
                    break;
                case R.id.tv1:
                    selectNumber("1");
                    break;
                case R.id.tv2:
                    selectNumber("2");
                    break;
                case R.id.tv3:
                    selectNumber("3");
                    break;
                case R.id.tv4:
                    selectNumber("4");
                    break;
                case R.id.tv5:
                    selectNumber("5");
                    break;
                case R.id.tv6:
                    selectNumber("6");
                    break;
                case R.id.tv7:
                    selectNumber("7");
                    break;
                case R.id.tv8:
                    selectNumber("8");
                    break;
                case R.id.tv9:
                    selectNumber("9");
                    break;
                case R.id.tvPoint:
                    selectNumber(".");
                    break;
                case R.id.imgDelete:
                    // Backspace edits the displayed text, then resyncs the typed operand from it,
                    // so "12.5" becomes "12." for both the display and the operand.
                    String result = mTvResult.getText().toString();
                    if(result.length() > 1){
                        mTvResult.setText(result.substring(0, result.length() - 1));
                    }else if(result.length() == 1){
                        mTvResult.setText("");
                    }
                    mLastOneResult = mTvResult.getText().toString();
                    break;
                //清空
                case R.id.tvClear:
                    // Clear drops both operands and the pending operator, but leaves memory, the M
                    // marker and the mEval/mEnd flags as they are.
                    mTvResult.setText("");
                    mLastOneResult = "";
                    mLastTwoData = "";
                    mType = 0;
                    break;
                //加
                case R.id.tvAdd:
                    // An operator first resolves any pending one, which chains calculations: after
                    // 2 + 3, pressing × gives "5.0" as the typed operand and the next digit moves
                    // it into mLastTwoData as the first factor.
                    getResult();
                    mType = 1;
                    mEval = false;
                    break;
                //减
                case R.id.tvMinus:
                    getResult();
                    mType = 2;
                    mEval = false;
                    break;
                //乘
                case R.id.tvMulti:
                    getResult();
                    mType = 3;
                    mEval = false;
                    break;
                //除
                case R.id.tvDivision:
                    getResult();
                    mType = 4;
                    mEval = false;
                    break;
                //开根号
                case R.id.tvSqrt:
                    // Only positive values are rooted; zero, negatives and an empty display leave
                    // everything unchanged. The root is cut to 5 decimals, e.g. 2 gives 1.41421,
                    // and any pending operation is dropped.
                    Double n = stringToDouble(mTvResult.getText().toString());
                    if(n > 0){
                        mLastOneResult = getPointFive(Math.sqrt(n)) + "";
                        mLastTwoData = "";
                        mType = 0;
                        if(TextUtils.isEmpty(mLastOneResult)){
                            mTvResult.setText("");
                        }else{
                            mTvResult.setText(doubleTrans(stringToDouble(mLastOneResult)));
                        }
                        mEval = false;
                        mEnd = true;
                    }
                    break;
                //等号
                case R.id.tvEqual:
                    // Equals resolves the pending operation; mEnd makes the next digit start a
                    // fresh number rather than extend the result.
                    getResult();
                    mEval = false;
                    mEnd = true;
                    break;
                //记录当前结算结果
                case R.id.tvMAdd:
                    // M+ adds the shown number to memory and then shows the new memory total as
                    // the typed operand, e.g. memory 3 and display 4 give 7.
                    String number = mTvResult.getText().toString();
                    if(!TextUtils.isEmpty(number)){
                        double d = stringToDouble(number);
                        mDoubleSave += d;
                        mTvM.setVisibility(View.VISIBLE);
                        mTvResult.setText(doubleTrans(mDoubleSave));
                        mLastOneResult = mTvResult.getText().toString();
                    }
                    break;
                //保存记录结果
                case R.id.tvMS:
                    double value = stringToDouble(mTvResult.getText().toString());
                    // A zero or unreadable display is not stored, so memory and the marker stay as
                    // they were.
                    if(value != 0){
                        mTvM.setVisibility(View.VISIBLE);
                        mDoubleSave = value;
                    }
                    break;
                //显示记录结果
                case R.id.tvMR:
                    // Recall is ignored unless the marker shows that memory holds a value.
                    if(mTvM.getVisibility() == View.VISIBLE){
                        mTvResult.setText(doubleTrans(mDoubleSave));
                        mLastOneResult = mTvResult.getText().toString();
                    }
                    break;
                //清空记录结果
                case R.id.tvMC:
                    mTvM.setVisibility(View.GONE);
                    mDoubleSave = 0.0;
                    break;
                //关闭计算器
                case R.id.viewClose:
                case R.id.tvClose:
                    if(mCalDialog != null){
                        mCalDialog.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * @方法描述：选择数字
     * @param string
     */
    private void selectNumber(String string){
        // The first digit after an operator moves the typed operand into the first-operand slot;
        // requiring mType != 0 keeps this from happening when no operation is pending.
        if(mType != 0 && !mEval){
            mEval = true;
            mLastTwoData = mLastOneResult;
            mLastOneResult = "";
        }
        // After equals or square root the shown result is discarded as soon as typing starts.
        if(mEnd){
            mLastOneResult = "";
            mEnd = false;
        }
        if(TextUtils.isEmpty(mLastOneResult)){
            mLastOneResult = string;
        }else{
            String result = mTvResult.getText().toString();
            // A second point is ignored, and so is a zero when the display is exactly "0", which
            // prevents "00".
            if((".".equals(string) && mLastOneResult.contains("."))
                    || ("0".equals(string) && "0".equals(result))){

            }else{
                // The 15-character limit counts the displayed text, point included; at the limit
                // the key is ignored and a toast is shown.
                if(!TextUtils.isEmpty(result) && result.length() >= 15){
                    ToastUtil.showLong(mContext,"最大能输入15位有效数据");
                    return;
                }
                mLastOneResult += string;
            }
        }
        if(TextUtils.isEmpty(mLastOneResult)){
            mTvResult.setText("");
        }else{
            // The raw text is shown while it ends in a point or the zero key was pressed on a zero
            // value, so "0." and "0.0" stay as typed; otherwise doubleTrans normalises it, e.g.
            // "007" shows as "7".
            if(mLastOneResult.endsWith(".") || ("0".endsWith(string) && stringToDouble(mLastOneResult) == 0)){
                mTvResult.setText(mLastOneResult);
            }else{
                mTvResult.setText(doubleTrans(stringToDouble(mLastOneResult)));
            }
        }
    }

    //得出结果
    private void getResult() {
        // Without a pending operator or a first operand nothing is computed and the typed operand
        // stays on the display.
        if(mType == 0 || TextUtils.isEmpty(mLastTwoData)){
            //不加
        }else if(TextUtils.isEmpty(mLastTwoData)){
            //不加
        }else{
            double first = stringToDouble(mLastTwoData);
            double second = stringToDouble(mLastOneResult);

            Log.e("------------","------运算-------***" + first + "-------****" + second + "------****" + mLastTwoData + "-----****" + mLastOneResult);

            double result = 0;
            if(mType == 1){
                result = first + second;
            }else if(mType == 2){
                result = first - second;
            }else if(mType == 3){
                result = first * second;
            }else{
                // Division with either operand zero yields 0, so both 0 ÷ 5 and 5 ÷ 0 give 0.
                if(second == 0 || first == 0){
                    result = 0;
                }else {
                    result = first / second;
                }
            }
            // A result with more than 20 fraction digits is cut to 5 places. A zero result is kept
            // as a real operand.
            mLastOneResult = String.valueOf(checkIsDoublePointTwo(Double.valueOf(result)) > 20 ? getPointFive(result) : result);
            // The pending operation is cleared so that pressing equals again does not apply it a
            // second time.
            mLastTwoData = "";
            mType = 0;
            if(TextUtils.isEmpty(mLastOneResult)){
                mTvResult.setText("");
            }else{
                mTvResult.setText(doubleTrans(stringToDouble(mLastOneResult)));
            }
        }
    }

    /**
     * @方法描述：显示计算器
     */
    public void show(){
        mCalDialog.show();
        // Called after show(), so touching outside the calculator cancels the dialog.
        mCalDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Null, empty or unparsable text reads as 0, so malformed saved state or a stray display value
     * counts as zero.
     */
    private double stringToDouble(String str) {
        if(TextUtils.isEmpty(str)){
            return 0;
        }
        try {
            return Double.valueOf(str);
        }catch (Exception e){
            return 0;
        }
    }

    private String doubleTrans(double d){
        // Whole values print without ".0" (5.0 gives "5"); other values go through BigDecimal
        // built from Double's string form.
        if(Math.round(d)-d ==0){
            return String.valueOf((long)d);
        }
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(d));
        return bigDecimal.toString();
    }

    //Double类型截取保留5位小数封装
    private double getPointFive(double f) {
        BigDecimal decimal = new BigDecimal(String.valueOf(f));
        // ROUND_DOWN truncates toward zero rather than rounding, e.g. 1.4142135 gives 1.41421 and
        // -2.718288 gives -2.71828.
        return (decimal.setScale(5, BigDecimal.ROUND_DOWN)).doubleValue();
    }

    //获取Double类型小数点后位数方法封装
    private int checkIsDoublePointTwo(Double originalNumber) {
        if(originalNumber == null){
            return 0;
        }
        // Counts the digits after the point in BigDecimal's text for the value, e.g. 0.1 + 0.2 =
        // 0.30000000000000004 gives 17; null or text without a point gives 0.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(originalNumber));
        //小数部分
        String[] parts = bigDecimal.toString().split("\\.");
        if (parts.length > 1){
            return parts[1].length();
        }
        return 0;
    }
}

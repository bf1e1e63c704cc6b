/*
 * Shows a full-screen confirmation after an exam is submitted, with the student's name and code
 * and the answering time in whole minutes, and closes when its button is tapped.
 */
package com.zaldatra.wskj.function.liankao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BasicActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.util.DataConversionUtil;

import java.io.Serializable;

public class LiankaoExamSubmitActivity  extends BasicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleLayoutVisible(View.GONE);
        View view = LayoutInflater.from(this).inflate(R.layout.include_liankao_exam_submit, getRlContentView());
        TextView tvContent = view.findViewById(R.id.tvContent);
        Intent intent = getIntent();
        // Name and code come straight from the extras set by skipTpCurrent.
        tvContent.setText("恭喜"+intent.getStringExtra("student_name")+"（"+intent.getStringExtra("student_code")+"）"+"同学,您的试卷已提交成功!");

        TextView tvUselong = view.findViewById(R.id.tvUselong);
        // uselong is read as seconds and rounded up to whole minutes: "61" gives ceil(61/60) = 2,
        // and "120" gives 2. An empty or "0" value keeps the default of 1 minute.
        String uselong = intent.getStringExtra("uselong");
        int useMinute = 1;
        if(!TextUtils.isEmpty(uselong)&&!uselong.equals("0")){
            double useSecond =DataConversionUtil.parseDouble(uselong);
            useMinute = (int) Math.ceil(useSecond/60);
        }
        tvUselong.setText("作答用时："+useMinute+"分钟");

    }

    @Override
    public void onSelfView(View view) {
        super.onSelfView(view);
        int id = view.getId();
        if (id == R.id.tvButton) {
            finish();
        }
    }

    /**
     * The extra keys match the ones onCreate reads.
     */
    public static void skipTpCurrent(Context context,String studentName,String studentCode,String uselong){
        BQActivitySkipUtil.skip(context,new String[]{"student_name","student_code","uselong"},new Serializable[]{studentName,studentCode,uselong},LiankaoExamSubmitActivity.class);
    }
}

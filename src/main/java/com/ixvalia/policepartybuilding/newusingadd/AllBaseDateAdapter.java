/*
 * Binds each question row: the asker's icon, name, time and text, followed by a block of answer
 * views built in code. Each bind rebuilds that block from the item's answers. The row's reply
 * button is wired back to the owning CommitForAskLeve screen, which receives the question's id.
 */
package com.ixvalia.policepartybuilding.newusingadd;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvalia.policepartybuilding.R;
import com.ixvalia.policepartybuilding.localutils.CommeAdapter;
import com.ixvalia.policepartybuilding.localutils.MyViewHolder;

import java.util.List;

/**
 * 民情驿站的问题列表：每一行是一个问题（提问人、头像、时间、内容），下面是它的回复
 */
public class AllBaseDateAdapter extends CommeAdapter<RequestDatasBean> {

    private CommitForAskLeve activity;

    public AllBaseDateAdapter(CommitForAskLeve activity, List<RequestDatasBean> datas) {
        super(datas, activity, R.layout.item_request_data);
        this.activity = activity;
    }

    @Override
    public void cover(MyViewHolder holder, final RequestDatasBean item) {
        holder.setImageResourse(R.id.person_icon, item.getPersonIcon());
        holder.setText(R.id.person_name, item.getPersonName());
        holder.setText(R.id.question_time, item.getQuestionTime());
        holder.setText(R.id.question_content, item.getQuestionContent());

        //回复列表
        LinearLayout answerList = holder.getView(R.id.answer_list);
        // List rows are recycled, so the old answer views must be cleared first. Otherwise a
        // reused row would keep another question's replies above these.
        answerList.removeAllViews();
        List<RequestDatasBean.answerBean> answers = item.getAnswers();
        // getAnswers must not return null. An empty list leaves the block empty, and the
        // visibility line below then hides it.
        for (int i = 0; i < answers.size(); i++) {
            RequestDatasBean.answerBean answer = answers.get(i);
            TextView answerView = new TextView(context);
            answerView.setTextColor(Color.parseColor("#666666"));
            answerView.setPadding(0, 4, 0, 4);
            answerView.setText(answer.getPsersonName() + "：" + answer.getPersonAnswer() + "  " + answer.getAnswerTime());
            answerList.addView(answerView);
        }
        answerList.setVisibility(answers.size() > 0 ? View.VISIBLE : View.GONE);

        //回复这个问题
        holder.getView(R.id.reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set to 0 before the question id is handed over, so the screen's
                // input state is already updated when it acts on that id.
                activity.setInputFlag(0);
                activity.getViewVisable(item.getQuestionId());
            }
        });
    }
}

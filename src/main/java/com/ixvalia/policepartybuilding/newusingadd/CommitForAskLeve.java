/*
 * Loads the questions for the item id passed in the Intent and turns each one, with its replies,
 * into a RequestDatasBean row shown by AllBaseDateAdapter. One edit bar serves two jobs: when
 * inputFlag is 1 it posts a new question for the item, and otherwise it posts a reply to
 * questionId, which getViewVisable sets. After a successful post, the list is cleared and fetched
 * again. All requests run on a two-thread MyTaskStackTrace that is shut down in onDestroy, and the
 * callbacks run on the main thread, where the MyHttpResponse objects are built.
 */
package com.ixvalia.policepartybuilding.newusingadd;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.ixvalia.policepartybuilding.R;
import com.ixvalia.policepartybuilding.TopbarFragmentActivity;
import com.ixvalia.policepartybuilding.localutils.OkToast;
import com.ixvalia.policepartybuilding.localutils.ParseHtmlCode;
import com.ixvalia.policepartybuilding.localutils.UrlUtils;
import com.ixvalia.policepartybuilding.networlkutils.MyHttpResponse;
import com.ixvalia.policepartybuilding.networlkutils.MyTaskStackTrace;
import com.ixvalia.policepartybuilding.networlkutils.NetWorlkCallBack;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 发表问题
 * Lists the questions of one item with their replies, and posts new questions or replies.
 */
public class CommitForAskLeve extends TopbarFragmentActivity {
    /**
     * The same list is handed to the adapter, so rows appended here appear after
     * notifyDataSetChanged.
     */
    private List<RequestDatasBean> datas;
    private AllBaseDateAdapter adapter;
    private EditText editText;
    private Button commit;
    private LinearLayout editBar;
    private ImageView hideBar;
    private LinearLayout backPanel;
    private ListView reqList;
    private MyTaskStackTrace queue;
    private String itemId; //用于获取数据
    private String itemName;//标题

    /**
     * 1：提问
     * 其他：回复问题
     */
    private int inputFlag;

    /**
     * 代表上一次被点的问题ID 用于提交数据
     */
    public String questionId;
    @Override
    protected int getContentView() {
        return R.layout.activity_commit_for_ask_leve;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initDatas must run first because the title uses itemName. If the extra is absent, the
        // title shows "null".
        initDatas();
        setTopTitle("民情驿站——"+itemName,true);
        setLeftBtn(true, R.drawable.bbck, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.left_fadein, R.anim.left_fadeout);
            }
        });
        // The right button switches the edit bar to question mode.
        setRightBtn(true, R.drawable.commit_ques, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setInputFlag(1);
                editBar.setVisibility(View.VISIBLE);
            }
        });
        // initViews creates the adapter before getServiceDatas can deliver rows into it.
        initViews();
        getServiceDatas();
    }
    private void initDatas() {
        datas = new ArrayList<>();
        queue = new MyTaskStackTrace(2);
        Intent intent = getIntent();
        itemId = intent.getStringExtra("id");
        itemName = intent.getStringExtra("name");
    }

    /**
     * 获取数据
     */
    private void getServiceDatas() {
        String url = UrlUtils.getUrl("mobile/index/communionList");
        // itemId is placed between quotes as it stands.
        String params = "{\"id\":\""+itemId+"\"}";
        MyHttpResponse response = new MyHttpResponse(url, params, MyHttpResponse.MY_POST, new NetWorlkCallBack() {
            @Override
            public void getSuccessMessage(String message) {
                try{
                    Gson gson = new Gson();
                    RequestDataBean requestDataBean = gson.fromJson(message, RequestDataBean.class);
                    // When the server reports failure, its message is toasted and no rows are
                    // added.
                    if (!requestDataBean.isSuccess()){
                        OkToast.getInstance(requestDataBean.getMsg()).show();
                    }else{
                        // Each question becomes one row carrying its own list of replies.
                        int count = requestDataBean.getBody().getData().size();
                        // 外层：问题
                        for (int index = 0; index < count;index++){
                            RequestDataBean.BodyBean.DataBean questionBean = requestDataBean.getBody().getData().get(index);
                            //内层：回复
                            List<RequestDataBean.BodyBean.DataBean.PartyCommunionReplyListBean> replayDatas
                                    = questionBean.getPartyCommunionReplyList();
                           int countAnswer = replayDatas.size();
                           List<RequestDatasBean.answerBean> answers = new ArrayList<>();
                           for (int position = 0;position < countAnswer; position++){
                               RequestDataBean.BodyBean.DataBean.PartyCommunionReplyListBean replyBean
                                =  replayDatas.get(position);

                               // A reply date longer than 10 characters keeps only its first 10;
                               // for example, a 19-character timestamp is cut to its date part.
                               // Shorter strings are kept whole.
                               answers.add(new RequestDatasBean.answerBean(replyBean.getUser().getName(),
                                       ParseHtmlCode.ParseCode(replyBean.getContent()),
                                       ((replyBean.getCreateDate().length() <= 10)?
                                               replyBean.getCreateDate():replyBean.getCreateDate().substring(0,10))));
                           }
                           // The question's createDate is a millisecond timestamp, formatted by
                           // getStrTime, unlike the reply dates, which are strings.
                           datas.add(new RequestDatasBean(questionBean.getId(),
                                            questionBean.getName(), questionBean.getContent(),
                                            getStrTime(questionBean.getCreateDate()),
                                   R.drawable.user_header,answers));
                           // The adapter is notified after each question is appended, so rows
                           // added before a later exception stay visible.
                           adapter.notifyDataSetChanged();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void getErrorMsg(String message) {
                Log.e("=====>", "getErrorMsg:"+message);
            }
        });
        // Submitted under the tag "load".
        queue.addThreadToPool(response,"load");
    }

    private void initViews() {
        hideBar = findViewById(R.id.hide_bar);
        backPanel = findViewById(R.id.back_panel);
        editText = findViewById(R.id.edit);
        commit = findViewById(R.id.commit);
        editBar = findViewById(R.id.edit_bar);
        reqList = findViewById(R.id.question_list);
        adapter=new AllBaseDateAdapter(CommitForAskLeve.this, datas);
        reqList.setAdapter(adapter);
        hideBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Tapping the hide bar only closes the edit bar; the typed text is kept.
                    if (editBar.getVisibility()== View.VISIBLE){
                        editBar.setVisibility(View.GONE);
                    }
            }
        });

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    String edirStr = editText.getText().toString();
                // inputFlag keeps its value until setInputFlag is called again, and getViewVisable
                // does not change it.
                if (getInputFlag() == 1) {
                    commitQuestuions(itemId, edirStr);
                }else{
                    commitAnswers(questionId,edirStr);
                }
            }
        });

    }

    /**
     * Formats with the pattern year年month月day日 followed by 24-hour HH:mm.
     */
    public String getStrTime(long timeStamp){

        // Default locale and time zone apply.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return sdf.format(new Date(timeStamp));
    }

    /**
     * 展示编辑panel 用于回复问题
     */
    public void getViewVisable(String id) {
        // The id is stored for commitAnswers, which reads it when commit is pressed.
        questionId = id;
        editBar.setVisibility(View.VISIBLE);
    }

    public int getInputFlag() {
        return inputFlag;
    }

    public void setInputFlag(int inputFlag) {
        this.inputFlag = inputFlag;
    }

    //提交问题
    private void commitQuestuions(String id,String content){
        // The bar closes as soon as the request is queued; the EditText is not cleared.
        editBar.setVisibility(View.GONE);
        String url = UrlUtils.getIdentityName("mobile/index/communion",this);
        // JSONObject.quote escapes the text and adds the surrounding quotes, so quotes or line
        // breaks typed by the user still give valid JSON. The id is inserted as it stands.
        String params = "{\"content\":"+JSONObject.quote(content)+",\"ddbId\":\""+id+"\"}";
        MyHttpResponse response  = new MyHttpResponse(url, params, MyHttpResponse.MY_POST, new NetWorlkCallBack() {
            @Override
            public void getSuccessMessage(String message) {
                afterCommit(message);
            }

            @Override
            public void getErrorMsg(String message) {
                OkToast.getInstance("提交失败").show();
            }
        });
        // Submitted under the tag "question".
        queue.addThreadToPool(response,"question");
    }

    /**
     * 提交后：成功则重新加载列表，否则提示服务器的信息
     */
    private void afterCommit(String message) {
        try {
            RequestDataBean bean = new Gson().fromJson(message, RequestDataBean.class);
            if (bean.isSuccess()) {
                // getServiceDatas only appends, so the old rows are cleared first; otherwise every
                // question would appear twice.
                datas.clear();
                adapter.notifyDataSetChanged();
                getServiceDatas();
            } else {
                // When the server rejects the post, its message is shown and the list is left as
                // it is.
                OkToast.getInstance(bean.getMsg()).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //提交评论
    private void commitAnswers(String id, String content){
        editBar.setVisibility(View.GONE);
        String url = UrlUtils.getIdentityName("mobile/index/communionReply",this);
        // content is quoted the same way; id is inserted raw.
        String params = "{\"content\":"+JSONObject.quote(content)+",\"communionId\":\""+id+"\"}";
        MyHttpResponse response  = new MyHttpResponse(url, params, MyHttpResponse.MY_POST, new NetWorlkCallBack() {
            @Override
            public void getSuccessMessage(String message) {
                afterCommit(message);
            }

            @Override
            public void getErrorMsg(String message) {
                OkToast.getInstance("提交失败").show();
            }
        });
        // Submitted under the tag "answer".
        queue.addThreadToPool(response,"answer");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (queue != null) {
            // Interrupts any running requests and drops queued ones so that no callback is started
            // after the activity is gone.
            queue.closeThreadPoolNow();
            queue = null;
        }
    }
}

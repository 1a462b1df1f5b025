/*
 * Builds the home page: a subject header with a picture and a scrolling danmu comment layer, a row
 * of shortcut tags, and a list of questions. initView inflates and binds the layout, adds the
 * NewPicDanmuHolder header and sets up the question adapter. loadOnce then fetches the home data,
 * fills the header and list through refreshViews, and chains loadComments for that subject.
 * Comments reach the danmu layer both as an EventBus event and through a file written by
 * DanmuUtils. onShow and onHide start and pause the danmu.
 */
package com.drarelor.android.part.pagelevle1;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hss01248.dialog.c_2;
import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.activity.MainActivity;
import com.drarelor.android.activity.TestSystemActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.base.BaseDebugPage;
import com.drarelor.android.base.LazyLoadPage;
import com.drarelor.android.kit.domain.home.NewHomeTucaoBean;
import com.drarelor.android.kit.domain.tucao.TucaoCommentInfo;
import com.drarelor.android.kit.domain.tucao.TucaoDetailInfo;
import com.drarelor.android.kit.event.danmu.DanmuCommentsEvent;
import com.drarelor.android.kit.event.danmu.DanmuSendEvent;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.pool.PageFactory;
import com.drarelor.android.kit.util.ClipboardUtil;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.LinearLayoutManager;
import com.drarelor.android.part.danmu.DanmuUtils;
import com.drarelor.android.part.danmu.MyDanmuView;
import com.drarelor.android.part.face.FaceTopActivity;
import com.drarelor.android.part.newaudio.activity.AudioHomeActivity;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.image.ImageUtils;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;
import com.drarelor.newpack.mytoppack.adapter.RecyclerListAdapter;
import com.drarelor.newpack.mytoppack.json.JsonUtils;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;
import com.drarelor.newpack.simplelist.ConsultListActivity2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NewHomePageTucao extends LazyLoadPage {


    /**
     * Request tag for the page's home and comment requests; publishComment uses its own tag.
     */
    private static final String pageTag = "homepage";
    @Bind(R.id.view_25dp)
    View view25dp;
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.rl_search)
    RelativeLayout rlSearch;
    @Bind(R.id.fl_tucao_container)
    FrameLayout flTucaoContainer;
    @Bind(R.id.tv_tucao_new)
    TextView tvTucaoNew;
    @Bind(R.id.tv_tucao_more)
    TextView tvTucaoMore;
    @Bind(R.id.hsv_tags)
    HorizontalScrollView hsvTags;
    /**
     * Wraps the scroll container in a loading overlay whose retry action reruns loadOnce. This
     * initializer reads container as soon as the superclass constructor returns, so container has
     * to be set by then.
     */
    LoadingPageManager loadingPageManager = UiUtils.attachLoadingPage(container.findViewById(R.id.sv_container), new Runnable() {
        @Override
        public void run() {
            loadOnce();
        }
    });
    @Bind(R.id.tv_answer)
    ImageView tvAnswer;
    @Bind(R.id.rcv_answers)
    RecyclerView rcvAnswers;
    NewPicDanmuHolder picHolder;
    RecyclerListAdapter answerAdapter;
    List<NewHomeTucaoBean.QuestionBean> questions;

    private NewHomeTucaoBean homeData;
    /**
     * commentsLoaded gates restarting the danmu in onShow, so playback only begins after a comment
     * list has arrived.
     */
    boolean commentsLoaded =false;
    boolean initialized =false;
    public NewHomePageTucao(MainActivity activity) {
        super(activity);
        loadingPageManager.show();

    }

    @Override
    protected void loadOnce() {
        NetFacade.request("/api/home/data/v2.json", pageTag, new HashMap<String, String>(), true, new ResultCallback() {
            @Override
            public void onSuccess(Object bean, String rawData) {
                // loaded is set first, so onShow stops re-requesting once any success has come
                // back.
                loaded = true;
                loadingPageManager.hide();
                homeData = JsonUtils.fromJson(rawData, NewHomeTucaoBean.class);
                refreshViews();
                ToastUtils.showDebugToast("拿到数据了6666");
                // Comments are requested only after the home data because their subject id comes
                // from it. true marks this as the first load for writeDanmuXml.
                loadComments(homeData.Subject.subject.id, true);
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                // Empty and error both leave loaded false, so the next onShow or the overlay's
                // retry calls loadOnce again.
                loadingPageManager.showError();
            }

            @Override
            public void onError(String errorString) {
                super.onError(errorString);
                loadingPageManager.showError();
            }
        });
    }

    /**
     * Fetches the subject's comments as one page of up to 2000, starting at lastTime 0.
     * isFirstLoad is passed through to writeDanmuXml; the send flow calls this with false.
     */
    private void loadComments(final int subjectId,final boolean isFirstLoad) {
        Map<String, String> map =new HashMap<>();
        map.put("subjectId",subjectId+"");
        map.put("pageSize","2000");
        map.put("pageIndex","1");
        map.put("lastTime","0");
        NetFacade.request("/api/subject/commentList/v1.json", pageTag, map, true, new ResultCallback() {
            @Override
            public void onSuccess(Object bean, String rawData) {
                commentsLoaded = true;
                List<TucaoCommentInfo> tucaoCommentInfoList = JsonUtils.fromJsonList(rawData, TucaoCommentInfo.class);
                EventBus.getDefault().post(new DanmuCommentsEvent(tucaoCommentInfoList,subjectId));

                DanmuUtils.writeDanmuXml(tucaoCommentInfoList,subjectId,isFirstLoad);
                ToastUtils.showDebugToast("评论刷进去了 9999");
            }
            @Override
            public void onEmpty() {
                super.onEmpty();
                ToastUtils.showDebugToast("评论为空");
                // An empty result still calls writeDanmuXml with an empty list. It posts no event
                // and leaves commentsLoaded false, so onShow will not start the danmu.
                DanmuUtils.writeDanmuXml(new ArrayList<TucaoCommentInfo>(),subjectId,isFirstLoad);
            }
            @Override
            public void onError(String errorString) {
                super.onError(errorString);
                // On error only a debug toast appears; nothing is written and no retry is
                // scheduled.
                ToastUtils.showDebugToast(errorString);
            }
        });
    }

    /**
     * Needs homeData with a Subject and a Question list, and needs picHolder and answerAdapter
     * already built by initView.
     */
    private void refreshViews() {
        tvTucaoNew.setText(homeData.Subject.latestSubjectName);
        picHolder.bindData(activity,homeData);
        Logger.logJson(JsonUtils.toJson(homeData));
        answerAdapter.setAll(homeData.Question);
        rcvAnswers.requestLayout();
        ToastUtils.showDebugToast("刷新了条数:"+homeData.Question.size());

    }

    @Override
    protected void initView() {
        // container must be set before ButterKnife.bind, which looks up every bound id inside it.
        container = (ViewGroup) View.inflate(activity, R.layout.page_home_tucao, null);
        ButterKnife.bind(this, container);

        // The holder inflates its own layout in its constructor; its container is then placed
        // inside flTucaoContainer.
        picHolder = new NewPicDanmuHolder();
        flTucaoContainer.addView(picHolder.container);

        initAdapter();
    }

    private void initAdapter() {
        questions = new ArrayList<>();
        answerAdapter = new RecyclerListAdapter(questions, activity,
                R.layout.item_home_new_question) {
            @Override
            protected ItemViewHolder<NewHomeTucaoBean.QuestionBean> newHolder(ViewGroup v) {
                return new QuestionHolder(v);
            }

        };
        rcvAnswers.setLayoutManager(new LinearLayoutManager(activity,1,false));
        rcvAnswers.setAdapter(answerAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onHide() {
        picHolder.execute();
    }

    @Override
    public void onShow() {
        // Retries the home request each time the page appears until one success has set loaded.
        if(!loaded){
            loadOnce();
        }
        if(commentsLoaded){
            picHolder.prepare();
        }
    }

    /**
     * One handler serves all eight clickable ids wired by the binder, and each case picks a
     * destination by view id.
     */
    @OnClick({ R.id.rl_search,R.id.tv_tucao_new,R.id.tv_tucao_more,
            R.id.tv_tag_1,R.id.tv_tag_2,R.id.tv_tag_3,R.id.tv_tag_4,R.id.tv_tag_5})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                Navigator.openSearch(activity, "1,3,12,5,10,13,11");
                break;
            case R.id.tv_tucao_new:
                // Guarded because the tap can arrive before the home data has.
                if(homeData!=null&&homeData.Subject!=null)
                    Navigator.openTucaoDetail(activity,homeData.Subject.latestSubjectId,false);
                break;
            case R.id.tv_tucao_more:
                Navigator.openTucaoCategories(activity);
                break;
            case R.id.tv_tag_1:
                // Tag 1 stays inside MainActivity and switches its tab instead of starting an
                // activity. It then checks the radio button at index 1, so the tab bar matches the
                // shown page.
                if(activity instanceof MainActivity){
                   MainActivity mainActivity =(MainActivity) activity;
                    mainActivity.switchTab(PageFactory.PAGE_QUESTION);
                    ((RadioButton)mainActivity.getRadioGroup().getChildAt(1)).setChecked(true);
                }
                break;
            case R.id.tv_tag_2:
                // Tag 2 needs login and network before opening the web test screen; the return
                // leaves the handler without starting anything.
                if(!Navigator.checkLoginAndNetwork(activity))
                    return;
                Intent intent = new Intent(activity,TestSystemActivity.class);
                intent.putExtra("url", Navigator.buildWebUrl("/qt/testing/tt_index.action?"));
                activity.startActivity(intent);
                break;
            case R.id.tv_tag_3:
                intent = new Intent(activity, FaceTopActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.tv_tag_4:
                intent = new Intent(activity, AudioHomeActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.tv_tag_5:
                intent = new Intent(activity, ConsultListActivity2.class);
                activity.startActivity(intent);
                break;
        }
    }

    /**
     * Header page holding the subject image, the danmu view and the comment input. It builds its
     * view in its constructor and reads the enclosing page's activity and homeData.
     */
    class NewPicDanmuHolder extends BaseDebugPage{

        @Bind(R.id.iv_bg)
        SimpleDraweeView ivBg;
        @Bind(R.id.dv_danmu)
        MyDanmuView dvDanmu;
        @Bind(R.id.iv_back)
        ImageButton ivBack;
        @Bind(R.id.iv_tag)
        ImageView ivTag;
        @Bind(R.id.et_input)
        EditText etInput;
        @Bind(R.id.btn_send)
        ImageButton btnSend;
        @Bind(R.id.cardView)
        CardView cardView;
        @Bind(R.id.ll_container_head_pic)
        RelativeLayout llContainerHeadPic;
        @Bind(R.id.tv_tucao_title)
        TextView textView_title;

        public NewPicDanmuHolder(){
            // initView must run first so container exists when ButterKnife.bind searches it for
            // the holder's ids.
            initView();
            ButterKnife.bind(this,container);
        }

        /**
         * prepare and execute are the start and pause hooks the outer page calls from onShow and
         * onHide.
         */
        @Override
        public void prepare() {
            dvDanmu.startDanmaku();
        }

        @Override
        public void execute() {
            dvDanmu.pause();
        }

        @Override
        public void initView(){
            container = (ViewGroup) View.inflate(activity, R.layout.head_tucao_pic_new, null);
        }

        @OnClick(R.id.btn_send)
        public void onClick() {
            submitComment();
        }

        /**
         * Checks login and network, then trims the input and rejects it when it is empty or longer
         * than 20 characters. For example, "  hello  " is sent as "hello", while 21 characters
         * only show a toast and leave the field as typed.
         */
        private void submitComment() {

            if(!Navigator.checkLoginAndNetwork(activity))
                return;

            String content = etInput.getText().toString().trim();
            if(TextUtils.isEmpty(content)){
                ToastUtils.showToast("输入为空!");
                return;
            }
            if(content.length() > 20){
                ToastUtils.showToast("吐槽不要超过20个字");
                return;
            }
            // The field is cleared before posting; on error postComment puts the text back.
            etInput.setText("");
            TucaoDetailInfo tucaoInfo = new TucaoDetailInfo();
            tucaoInfo.id = homeData.Subject.subject.id;
            postComment(content,tucaoInfo.id, etInput, btnSend);

        }
        /**
         * Hides the keyboard, shows a progress dialog and disables the send button, then posts the
         * comment. Each result path handles the dialog and the input.
         */
        private void postComment(final String content, final int subjectId, final EditText input,
                                 final ImageButton sendButton) {
            ClipboardUtil.hideKeyboard(input);
            final Dialog dialog = c_2.a(activity,"发表吐槽中", true, false).a();
            Map<String, String> map = new HashMap<>();
            map.put("subjectId", subjectId +"");
            map.put("content", content);
            // Disabled to block double sends; every result path re-enables it.
            sendButton.setClickable(false);
            NetFacade.request("/api/subject/publishComment/v1.json", "tucao", map, true, new ResultCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject object, String msg) {
                    Logger.logJson(msg);
                    c_2.a(new DialogInterface[]{dialog});
                    sendButton.setClickable(true);
                    input.setText("");
                    ToastUtils.showToast("吐槽成功!");
                    // The sent line shows at once through DanmuSendEvent with the user's nickname
                    // and avatar. The comment list is then reloaded with isFirstLoad false.
                    String lineStr = DanmuUtils.formatCommentLine(BaseApplication.getUserProfile().nickName, content);
                    EventBus.getDefault().post(new DanmuSendEvent(subjectId,lineStr, BaseApplication.getUserProfile().avatar));
                    loadComments(homeData.Subject.subject.id,false);
                }

                @Override
                public void onEmpty() {
                    super.onEmpty();
                    c_2.a(new DialogInterface[]{dialog});
                    input.setText("");
                    sendButton.setClickable(true);
                    // An empty response counts as success, but no danmu event is posted and
                    // comments are not reloaded.
                    ToastUtils.showToast("吐槽成功!");

                }

                @Override
                public void onError(String errorString) {
                    super.onError(errorString);
                    c_2.a(new DialogInterface[]{dialog});
                    ToastUtils.showToast("吐槽失败:" + errorString);
                    sendButton.setClickable(true);
                    // On failure the typed text goes back into the field so it can be sent again.
                    input.setText(content);
                }

                @Override
                public void onLoginRequired() {
                    super.onLoginRequired();
                    // super hands on to onError above, which already closes the dialog, re-enables
                    // the send button and restores the typed text.
                    c_2.a(new DialogInterface[]{dialog});
                }
            });
        }

        @Override
        public void bindData(Activity activity, Object data) {
            super.bindData(activity, data);
            String imageUrl = ImageLoader2.resizeUrl(homeData.Subject.subject.imgUrl,
                    BaseApplication.screenWidth, UiUtils.dp2px(250), true, true);
            dvDanmu.initialize(imageUrl, homeData.Subject.subject.id,false);
            ImageUtils.loadImage(imageUrl, ivBg, null, BaseApplication.screenWidth,
                    UiUtils.dp2px(250), null);
            textView_title.setText(homeData.Subject.subject.name);

        }
    }


    /**
     * Row holder for one question: the title is split into a head part and the remainder, shown
     * beside its answer count.
     */
    class QuestionHolder extends ItemViewHolder<NewHomeTucaoBean.QuestionBean>{
        @Bind(R.id.tv_title_question_head)
        TextView tvTitleQuestionHead;
        @Bind(R.id.tv_title_question)
        TextView tvTitleQuestion;
        @Bind(R.id.tv_count_question)
        TextView tvCountQuestion;

        public QuestionHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(final Activity activity,final NewHomeTucaoBean.QuestionBean question, int position) {
            super.bind(activity,question, position);
            String questionTitle = question.title;
            tvCountQuestion.setText(question.answerNum+"回答");
            if(!TextUtils.isEmpty(questionTitle)){

                // Titles of three or more characters are split after the second character, so
                // "ABCDE" puts "AB" in the head and "CDE" in the title. A one- or two-character
                // title goes entirely into the head, and the title view is not set.
                if(questionTitle.length()>=3){
                        tvTitleQuestionHead.setText(questionTitle.substring(0,2));
                        tvTitleQuestion.setText(questionTitle.substring(2));
                }else{
                    tvTitleQuestionHead.setText(questionTitle);
                }
                // The row only gets a click listener when the title is non-empty; a tap opens the
                // question by its id.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.openQuestionDetail(activity, question.id + "", false);
                    }
                });

            }

        }


    }
}

/*
 * Shows one training task's details: a header of counts, score, validity and images, a certificate
 * icon, and two tabs, one of course items and one of exam items, each a fragment. The task key
 * comes in the "msg" extra, and every onResume requests the V2 task info and the score rank with
 * the saved login token. showTaskInfo then fills the header and hands the task id to both tab
 * fragments. The fragment fields must point at the instances the pager really shows, so the
 * adapter resets them whenever it instantiates a page. Tab titles are scaled as pages change, so
 * the selected title is enlarged and the one left behind is shrunk.
 */
package com.cyvanix.sinograin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.base.BaseStateFragment;
import com.cyvanix.sinograin.model.ScoreRankData;
import com.cyvanix.sinograin.model.TaskInfoData;
import com.cyvanix.sinograin.model.TaskInfoV2Data;
import com.cyvanix.sinograin.presenter.TrainInfoPresenter2;
import com.cyvanix.sinograin.ui.fragment.TaskCourseFragment;
import com.cyvanix.sinograin.ui.fragment.TaskExamFragment;
import com.cyvanix.sinograin.util.TextScaleAnimator;
import com.cyvanix.sinograin.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.List;

public class TrainInfoActivity extends BaseActivity<TrainInfoPresenter2> {

    /**
     * Read from the "msg" extra; sent to both loads and passed on to the score screen.
     */
    private String taskKey;
    TextView taskDesc;
    TextView taskName;
    TextView score;
    TextView taskTime;
    ImageView scoreButton;
    TextView courseTotalView;
    TextView totalHourView;
    TextView courseFinishView;
    TextView examFinishView;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Image slots filled in order from the task's image list; showTaskInfo loads no more images
     * than this list holds, which is three after initData.
     */
    ArrayList<QMUIRadiusImageView> imageViews = new ArrayList<>();
    /**
     * Latest task from showTaskInfo; null until the first load, and read by the certificate click.
     */
    TaskInfoV2Data taskInfo;
    QMUIRadiusImageView certificateImage;
    /**
     * From the "showRank" extra, true when the extra is absent.
     */
    private boolean showRank;
    private TaskCourseFragment courseFragment;
    private TaskExamFragment examFragment;
    /**
     * One animator shared by all tabs; it enlarges the selected title and shrinks the one left.
     */
    private TextScaleAnimator tabHighlighter = new TextScaleAnimator();

    /**
     * Index of the tab whose title is currently enlarged; -1 only until initTabs finishes, so
     * onPageSelected knows whether an old title needs shrinking.
     */
    private int selectedPage = -1;
    /**
     * Id from the last task info that carried one; 0 before then.
     */
    private int taskId = 0;
    // 最近一次任务信息中的课程总数和已完成课程数，未获取到时为 -1
    public static int courseTotal = -1;
    public static int courseFinish = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_trian_info;
    }

    @Override
    public void getNetData() {
        // Both requests read the token saved under "login_token", passing null when none is
        // stored.
        getP().loadTaskInfoV2(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null), taskKey);
        getP().loadScoreRank(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null), taskKey);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("任务详情");

        Intent getIntent = getIntent();
        // Key and flag use the same extras that start() writes.
        taskKey = getIntent.getStringExtra("msg");
        showRank = getIntent.getBooleanExtra("showRank", true);

        taskDesc = findViewById(R.id.toptip);
        taskName = findViewById(R.id.task_name);

        score = findViewById(R.id.task_score);
        taskTime = findViewById(R.id.task_time);
        scoreButton = findViewById(R.id.score_button);
        courseTotalView = findViewById(R.id.course_total);
        totalHourView = findViewById(R.id.total_hour);
        courseFinishView = findViewById(R.id.course_finish);
        examFinishView = findViewById(R.id.exam_finish);

        imageViews.add((QMUIRadiusImageView) findViewById(R.id.imageView2));
        imageViews.add((QMUIRadiusImageView) findViewById(R.id.imageView8));
        imageViews.add((QMUIRadiusImageView) findViewById(R.id.imageView9));

        certificateImage = findViewById(R.id.imageView5);
        // Hidden until showTaskInfo sees a certificate value of 1.
        certificateImage.setVisibility(View.INVISIBLE);

        certificateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null certificate value does nothing on click; 1 opens the certificate screen
                // with the task id, and any other value only shows a toast.
                if (taskInfo.getCertificate() != null) {
                    if (taskInfo.getCertificate() == 1) {
                        Intent setTaskIntent = new Intent(TrainInfoActivity.this, CertificateActivity.class);
                        setTaskIntent.putExtra("msg", taskInfo.getTaskId().toString());
                        startActivity(setTaskIntent);
                    } else {
                        ToastUtils.showToast("暂无证书！");
                    }

                }
            }
        });

        // The tabs and fragments exist before any data arrives, so showTaskInfo can hand the task
        // id to them.
        initTabs();

        scoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent setTaskIntent = new Intent(TrainInfoActivity.this, MyScoreActivity.class);
                setTaskIntent.putExtra("msg", taskKey);
                startActivity(setTaskIntent);
            }
        });

        setRankVisible(showRank);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, the first one after creation included, so the data is requested
        // again each time the screen returns.
        getNetData();
    }

    @Override
    public TrainInfoPresenter2 newP() {
        return new TrainInfoPresenter2();
    }

    private void initTabs() {

        tabLayout = findViewById(R.id.pager_tab);
        viewPager = findViewById(R.id.view_pager);

        // 设置tab文字标题
        final List<String> tabTitles = new ArrayList<>();
        // Title order must match the fragments list: position 0 is courses, position 1 exams.
        tabTitles.add("  课程   ");
        tabTitles.add("  考试  ");
        final List<BaseStateFragment> fragments = new ArrayList<>();

        courseFragment = TaskCourseFragment.newInstance();
        examFragment = TaskExamFragment.newInstance();

        fragments.add(courseFragment);
        fragments.add(examFragment);

        // ViewPager加载Fragment适配器
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles.get(position);
            }

            @Override
            public BaseStateFragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After recreation the pager may hand back restored fragments; keep the fields on those.
                Object item = super.instantiateItem(container, position);
                // Position 0 is the course fragment and any other position the exam one, matching
                // the order of the fragments list; a third page type would not fit these casts.
                if (position == 0) {
                    courseFragment = (TaskCourseFragment) item;
                } else {
                    examFragment = (TaskExamFragment) item;
                }
                return item;
            }
        });

        // 左右滑动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example: moving from page 0 to 1 enlarges title 1, shrinks title 0 and stores 1.
                TextView current = tabLayout.getTitleView(position);
                cn.droidlover.xdroidmvp.log.XLog.d("select", current.getText().toString());
                tabHighlighter.enlarge(current);

                if (selectedPage != -1) {
                    TextView view = tabLayout.getTitleView(selectedPage);
                    tabHighlighter.shrink(view);
                }
                selectedPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 将TabLayout和ViewPager进行关联，让两者联动起来
        tabLayout.setViewPager(viewPager);
        // The first title starts enlarged and recorded as selected, because attaching the pager
        // does not call onPageSelected for page 0.
        TextView view = tabLayout.getTitleView(0);
        tabHighlighter.enlarge(view);
        selectedPage = 0;

    }

    /**
     * 显示任务信息
     */
    public void showTaskInfo(TaskInfoV2Data taskInfo) {

        // Stored first, so the certificate click sees this task.
        this.taskInfo = taskInfo;

        // Without a task id the fragments keep whatever id they had, and only a toast is shown.
        if (taskInfo.getTaskId() != null) {
            taskId = taskInfo.getTaskId();
            courseFragment.setTaskId(taskId);
            examFragment.setTaskId(taskId);
        } else {
            ToastUtils.showToast("未获得taskId，页面无法刷新");
        }

        if (taskInfo.getStudyType() != null) {
            taskInfo.getStudyType().intValue();
        }

        if (taskInfo.getScore() != null) {
            // The score gets a credit-unit suffix, e.g. 2 becomes "2学分".
            score.setText(taskInfo.getScore().toString() + "学分");
        }

        // Validity mode 1 shows the task's time text and 2 the permanent-validity text; any other
        // value leaves the field as it was.
        if (taskInfo.getIsForever() == 1) {

            if (taskInfo.getTaskTime() != null) {
                taskTime.setText(taskInfo.getTaskTime());
            }

        } else if (taskInfo.getIsForever() == 2) {
            taskTime.setText("永久有效");

        }

        if (taskInfo.getTaskDesc() != null) {
            taskDesc.setText("说明：" + taskInfo.getTaskDesc());
        }

        if (taskInfo.getTaskName() != null) {
            taskName.setText(taskInfo.getTaskName());
        }

        // Each static count is reset to -1 when missing, so a previous task's number is not kept.
        if (taskInfo.getCourseTotal() != null) {
            courseTotalView.setText("" + taskInfo.getCourseTotal());
            courseTotal = taskInfo.getCourseTotal();
        } else {
            courseTotal = -1;
        }

        if (taskInfo.getTotalHour() != null) {
            totalHourView.setText("" + taskInfo.getTotalHour());
        }

        if (taskInfo.getCourseFinish() != null) {
            courseFinishView.setText("" + taskInfo.getCourseFinish());
            courseFinish = taskInfo.getCourseFinish();
        } else {
            courseFinish = -1;
        }

        if (taskInfo.getExamFinish() != null) {
            examFinishView.setText("" + taskInfo.getExamFinish());
        }

        if (taskInfo.getImages() != null) {
            ArrayList<String> imageArr = taskInfo.getImages();
            // Fills slots in order and stops at the shorter list, e.g. five URLs fill three slots;
            // entries of five characters or fewer are skipped and their slot keeps what it showed.
            for (int i = 0; i < imageArr.size() && i < imageViews.size(); i++) {
                if (imageArr.get(i).length() > 5) {
                    cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().loadNet(imageViews.get(i), imageArr.get(i), null);
                }
            }
        }

        // A null value leaves the icon as it was; INVISIBLE keeps its space in the layout.
        if (taskInfo.getCertificate() != null) {
            if (taskInfo.getCertificate() == 1) {
                certificateImage.setVisibility(View.VISIBLE);
            } else {
                certificateImage.setVisibility(View.INVISIBLE);
            }
        }

    }

    private void setRankVisible(boolean visible) {
    }

    public void showRankList(List<ScoreRankData> data) {
    }

    /**
     * The V1 task details from loadTaskInfo. This screen shows V2; TrainInfoActivity_copy shows these.
     */
    public void showTaskInfo(TaskInfoData taskInfo) {
    }

    /**
     * Launch helper that writes the two extras initData reads.
     */
    public static void start(Context context, String taskKey, boolean showRank) {
        Intent intent = new Intent(context, TrainInfoActivity.class);
        intent.putExtra("msg", taskKey);
        intent.putExtra("showRank", showRank);
        context.startActivity(intent);
    }
}

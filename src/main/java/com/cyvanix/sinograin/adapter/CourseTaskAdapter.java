package com.cyvanix.sinograin.adapter;

import com.chad.library.a.a.b_2;
import com.chad.library.a.a.c_2;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.CourseTaskModel;

import java.util.List;

/**
 * 课程任务适配器
 */
public class CourseTaskAdapter extends b_2<CourseTaskModel, c_2> {
    public CourseTaskAdapter(int layoutResId, List<CourseTaskModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void a(c_2 helper, CourseTaskModel item) {
        helper.a(R.id.tv_chapter_name,item.getPracticeName());
        // Rate 0 gives the first label, 1 to 99 the second, and 100 or more the third. For
        // example, 45 gives the second label and "45%".
        if (item.getRate() == 0){
            helper.a(R.id.tv_course_status,"未开始"+"  |  ");
        }else if (item.getRate() < 100){
            helper.a(R.id.tv_course_status,"未完成"+"  |  ");
        }else{
            helper.a(R.id.tv_course_status,"已完成"+"  |  ");
        }
       helper.a(R.id.tv_is_learn,item.getRate()+"%");
    }
}

package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.i.c_2;
import cn.droidlover.xdroidmvp.i.f_2;
import cn.droidlover.xdroidmvp.i.i_2;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.BaseModel;
import com.cyvanix.sinograin.model.KnowledgeHierarchyData;
import com.cyvanix.sinograin.ui.fragment.KnowledgeFragment;

import java.util.List;

/**
 * Loads the knowledge hierarchy tree for the fragment.
 */
public class KnowledgePresenter extends MvpPresenter<KnowledgeFragment> {

    public void loadKnowledgeHierarchy() {
        ApiServiceProvider.getInstance().getWanAndroidService()
                .getKnowledgeHierarchy()
                .a(i_2.d())
                .a(i_2.a())
                .a(getV().<BaseModel<List<KnowledgeHierarchyData>>>bindToLifecycle())
                .a(new c_2<BaseModel<List<KnowledgeHierarchyData>>>() {
                    @Override
                    protected void a(f_2 error) {
                        getV().setRetryView(error);
                    }

                    // Each delivered response hides loading and passes its list straight to the
                    // view without checks.
                    @Override
                    protected void a(BaseModel<List<KnowledgeHierarchyData>> baseModel) {
                        System.out.println("我在执行请求");
                        getV().hideLoading();
                        List<KnowledgeHierarchyData> data = baseModel.getData();
                        getV().showKnowledgeHierarchy(data);

                    }
                });
    }
}

/*
 * Lets the user pick a company and then one of its subordinate depots from two bottom pop-up
 * pickers, and submit the pair. initData wires the views and ends by calling getNetData, which
 * asks the presenter for the company list. getCompanyInfo and getZhiShuInfo take in the two lists.
 * Confirming a company turns the picked name back into its id by scanning the stored records, then
 * requests that company's depot list. getZhiShuInfo stores that list and opens the second picker
 * when it is non-empty. Saving needs both ids to be non-zero; changeSuccess closes the screen.
 */
package com.cyvanix.sinograin.company.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.company.bean.CompanyInfoData;
import com.cyvanix.sinograin.company.picker.PickerScrollView;
import com.cyvanix.sinograin.company.popupwindow.CommonPopWindow;
import com.cyvanix.sinograin.company.present.ChangeUnitPresent;
import com.cyvanix.sinograin.util.ToastUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改所属单位页面
 */
public class ChangeUnitActivity extends BaseActivity<ChangeUnitPresent> implements CommonPopWindow.ViewClickListener {
    //布局控件
    private Context mContext;
    private RelativeLayout rl_chose, re_address;//公司名称选择布局，所在之属部门选择布局
    private TextView tv_companyName, tv_address;//公司名称，部门名称
    private static String str_companyName, str_address;//预设的公司名称和部门名称
    private QMUIRoundButton btn_up;//保存修改

    private String companyName = null;//选择器当前选中的公司名称
    /**
     * Full records are kept so that a name chosen in a picker can be mapped back to its id.
     */
    private List<CompanyInfoData> company_all_data_list = new ArrayList<>();//公司名称接受集合
    private List<CompanyInfoData> zhishu_all_data_list = new ArrayList<>();//所属部门接受集合

    /**
     * These hold just the names, which is the form the pickers take.
     */
    private List<String> company_list = new ArrayList<>();//重新提取出类型为String集合
    private List<String> zhishu_list = new ArrayList<>();//重新提取出类型为String集合

    /**
     * 0 means nothing confirmed yet; the depot row and the save button both check for it.
     */
    private int gongSiId = 0;//公司名名称ID
    private int zhishuID = 0;//所属部门ID

    @Override
    public void getNetData() {
        //获取公司名称集合
        getP().GetCompanyList();
    }

    @Override
    public void getChildView(PopupWindow popupWindow, View view, int layoutResId) {
        // One callback serves both pop-ups, because each builder registers this activity as its
        // click listener; the layout id decides which picker gets wired.
        switch (layoutResId) {

            case R.layout.item_company_layout://公司名称弹出选择框
                final TextView tv_cancle = view.findViewById(R.id.tv_cancel);
                final TextView tv_confirm = view.findViewById(R.id.tv_confirm);
                final PickerScrollView pickerView = view.findViewById(R.id.picker_view);
                // The picker shows the company names and starts on the first entry.
                pickerView.setData(company_list);
                pickerView.setSelected(0);
                pickerView.setOnSelectListener(new PickerScrollView.onSelectListener() {
                    @Override
                    public void onSelect(String pickers) {
                        companyName = pickers;
                    }
                });
                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        // Reads the text the picker shows at confirm time, not companyName, so the
                        // label and the id lookup always use the visible entry.
                        String company = pickerView.getData();
                        tv_companyName.setText(company);
                        // Linear search by name: for duplicate names the first record wins, and if
                        // no name matches, gongSiId keeps its previous value (0 at first).
                        for (int i = 0; i < company_all_data_list.size(); i++) {
                            CompanyInfoData companyInfoData = company_all_data_list.get(i);
                            if (TextUtils.equals(companyInfoData.getName(), company)) {
                                gongSiId = companyInfoData.getId();
                                break;
                            }
                        }
                        Log.e("gongSiId = ", "" + gongSiId);
                        // Puts the depot label back to its placeholder, since any earlier depot
                        // belonged to the previous company; the save button rejects this text.
                        tv_address.setText("选择直属库名称");
                        //根据公司ID获取所属部门名称列表
                        getP().GetZhiShuList(gongSiId);
                    }
                });
                tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
                break;

            case R.layout.item_zhishu_layout://所属部门弹出选择框
                final TextView tv_cancle1 = view.findViewById(R.id.tv_cancel1);
                final TextView tv_confirm1 = view.findViewById(R.id.tv_confirm1);
                final PickerScrollView pickerView1 = view.findViewById(R.id.picker_view1);
                // The depot picker is filled from zhishu_list, which getZhiShuInfo refills just
                // before opening this pop-up.
                pickerView1.setData(zhishu_list);
                pickerView1.setSelected(0);
                pickerView1.setOnSelectListener(new PickerScrollView.onSelectListener() {
                    @Override
                    public void onSelect(String pickers) {

                    }
                });
                tv_confirm1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        // Shows the chosen depot, then maps its name to zhishuID with the same
                        // first-match search used for companies.
                        tv_address.setText(pickerView1.getData());
                        String zhishuName = pickerView1.getData();
                        for (int i = 0; i < zhishu_all_data_list.size(); i++) {
                            CompanyInfoData companyInfoData = zhishu_all_data_list.get(i);
                            if (TextUtils.equals(companyInfoData.getName(), zhishuName)) {
                                zhishuID = companyInfoData.getId();
                                break;
                            }
                        }
                    }
                });
                tv_cancle1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
                break;
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_change_units;
    }

    @Override
    public ChangeUnitPresent newP() {
        return new ChangeUnitPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("修改单位");

        rl_chose = findViewById(R.id.rl_chose);
        re_address = findViewById(R.id.re_address);
        tv_companyName = findViewById(R.id.tv_companyName);
        tv_address = findViewById(R.id.tv_address);

        if (str_companyName != null) {
            tv_companyName.setText(str_companyName);
        }
        if (str_address != null) {
            tv_address.setText(str_address);
        }
        rl_chose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The pop-up is 40% of the screen height, e.g. 1920 px gives Math.round(768.0) =
                // 768 px.
                int height = getResources().getDisplayMetrics().heightPixels;
                CommonPopWindow.newBuilder()
                        .setView(R.layout.item_company_layout)
                        .setAnimationStyle(R.style.AnimUp)
                        .setBackgroundDrawable(new BitmapDrawable())
                        .setSize(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(height * 0.4f))
                        .setViewOnClickListener(ChangeUnitActivity.this)
                        .setBackgroundDarkEnable(true)  //设置背景是否变暗
                        .setBackgroundAlpha(0.7f) //设置背景透明度
                        .setBackgroundDrawable(new ColorDrawable(999999))   //设置背景颜色
                        .build(mContext)
                        .showAsBottom(view);
            }
        });
        re_address.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The depot list is only requested once company names are loaded and a company has
                // been confirmed.
                if (company_list.isEmpty() || gongSiId == 0) {
                    ToastUtils.showToast("请选择公司名称！");
                } else {
                    // Fetches the list again on every tap rather than reusing zhishu_list, so the
                    // picker opens by way of getZhiShuInfo.
                    getP().GetZhiShuList(gongSiId);
                }

            }
        });

        btn_up = findViewById(R.id.btn_up);
        btn_up.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String name = tv_companyName.getText().toString();
                String department = tv_address.getText().toString();
                // Detects "no company chosen" by comparing the label with its placeholder text.
                if (name.equals("选择公司名称")) {
                    ToastUtils.showToast("请选择公司名称！");
                    return;
                }
                // The depot label must be non-empty and not the placeholder, and both ids must be
                // set.
                if (!department.isEmpty() && !TextUtils.equals("选择直属库名称", department) && gongSiId != 0 && zhishuID != 0) {
                    // The names are joined with no separator, e.g. "甲公司" + "乙库" gives "甲公司乙库".
                    getP().UpdateDepartment(name + department, gongSiId, zhishuID);
                } else {
                    ToastUtils.showToast("请填写所属直属企业或集团所在部门！");
                    return;
                }
            }
        });
        // The company list is requested only after every view and listener is in place.
        getNetData();
    }

    /**
     * 接收公司名称列表
     */
    public void getCompanyInfo(List<CompanyInfoData> data) {
        // Replaces the stored records so that confirm lookups find current ids, then adds each
        // name to the picker's list in the same order.
        company_all_data_list.clear();
        company_all_data_list.addAll(data);
        for (CompanyInfoData data1 : data) {
            company_list.add(data1.getName());
        }
    }


    /**
     * 接收所属部门列表，有数据时弹出选择框
     */
    public void getZhiShuInfo(List<CompanyInfoData> data) {
        // Both depot lists are cleared before refilling, so the picker shows only the depots of
        // the company just requested.
        zhishu_all_data_list.clear();
        zhishu_all_data_list.addAll(data);
        zhishu_list.clear();
        for (CompanyInfoData data1 : data) {
            zhishu_list.add(data1.getName());
        }

        int height = getResources().getDisplayMetrics().heightPixels;
        // An empty list opens no picker, so the label keeps its placeholder and saving stays
        // blocked.
        if (zhishu_list.size() > 0) {
            CommonPopWindow.newBuilder()
                    .setView(R.layout.item_zhishu_layout)
                    .setAnimationStyle(R.style.AnimUp)
                    .setBackgroundDrawable(new BitmapDrawable())
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(height * 0.4f)) // popupWindow 宽高
                    .setViewOnClickListener(ChangeUnitActivity.this)
                    .setBackgroundDarkEnable(true)  //设置背景是否变暗
                    .setBackgroundAlpha(0.7f) //设置背景透明度
                    .setBackgroundDrawable(new ColorDrawable(999999))   //设置背景颜色
                    .build(mContext)
                    .showAsBottom(re_address);
        }

    }

    /**
     * 修改成功,关闭当前界面
     */
    public void changeSuccess() {
        // Closes this screen once the update has succeeded.
        finish();
    }
}

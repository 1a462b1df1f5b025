/*
 * Photo picker view that shows firstImageView while photoList is empty, and once photos exist
 * shows the grid photoGridView, backed by photoAdapter over that list. Tapping the first image, or
 * the grid cell just after the last photo, hands photoList to photoSelector.a. It then calls d_2.b
 * with requestCode, the application's gallery config and galleryCallback. The callback replaces
 * the list contents and switches which view is visible. initAttributes and initData use the views
 * found in initChildViews, so they rely on it having run first.
 */
package com.drarelor.android.kit.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.finalteam.galleryfinal.b.b_2;
import cn.finalteam.galleryfinal.widget.GFImageView;
import cn.finalteam.galleryfinal.widget.HorizontalListView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.kit.adapter.PhotoGridAdapter;
import com.drarelor.android.kit.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义 多图选择器
 */
public class MultiImageChooseView extends BaseCustomView{
    GFImageView firstImageView ;
    GFImageView secondImageView ;
    GFImageView thirdImageView ;
    GFImageView fourthImageView ;
    GFImageView fifthImageView ;
    GFImageView sixthImageView ;
    GFImageView seventhImageView ;
    GFImageView eighthImageView ;
    GFImageView ninthImageView ;
    BanSlidingGridView photoGridView;
    private HorizontalListView horizontalListView;
    //photo
    private ArrayList<b_2> photoList;
    private PhotoGridAdapter photoAdapter;
    //image
    private ArrayList<GFImageView> imageViews;

    private cn.finalteam.galleryfinal.c_2.a_2 photoSelector;

    private final int requestCode = 1001;

    private Activity activity;

    /**
     * Delegates to the two-argument constructor, so context must also be an Activity here.
     */
    public MultiImageChooseView(Context context) {
        this(context, null);
    }

    @Override
    protected void initData(Context context) {

        firstImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current selection is passed on only when there is one.
                if(photoList !=null && photoList.size() != 0)
                    photoSelector.a(photoList);
                cn.finalteam.galleryfinal.d_2.b(requestCode,
                        BaseApplication.getGalleryCoreConfig(), galleryCallback);
            }
        });

        photoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With at most 8 photos, position == size is the cell after the last photo. With 3
                // photos, tapping position 3 opens the picker and tapping 0 to 2 disables that
                // cell; with 9 or more, taps do nothing.
                if(photoList.size() <= 8 ){
                    if (position == photoList.size()) {
                        view.setEnabled(true);//激活
                        photoSelector.a(photoList);
                        cn.finalteam.galleryfinal.d_2.b(requestCode,
                                BaseApplication.getGalleryCoreConfig(), galleryCallback);
                    } else {
                        view.setEnabled(false);
                    }
                }
            }
        });

    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {
        photoList = new ArrayList<b_2>();
        imageViews = new ArrayList<GFImageView>();
        photoSelector = BaseApplication.getGalleryConfigBuilder();

        // The cast requires context to be an Activity; any other Context throws
        // ClassCastException.
        photoAdapter = new PhotoGridAdapter((Activity) context, photoList);
        photoGridView.setAdapter(photoAdapter);
    }

    public void setImage(String uri){
    }
    @Override
    protected void initChildViews() {
        container = (ViewGroup) View.inflate(getContext(),R.layout.view_multiimage,null);
        firstImageView = (GFImageView) container.findViewById(R.id.iv_1);
        photoGridView = (BanSlidingGridView) container.findViewById(R.id.view_gv);
    }

    public MultiImageChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
    }

    public List<b_2> getPhotoList() {
        return photoList;
    }

    private cn.finalteam.galleryfinal.d_2.a_2 galleryCallback =
            new cn.finalteam.galleryfinal.d_2.a_2() {

        @Override
        public void a(int requestCode, List<b_2> resultList) {
            // A null result leaves the current selection untouched.
            if (resultList != null) {
                com.j.prettylogger.Logger.log(resultList.toString(), new Object[0]);
                // clear and addAll refill the list object given to the adapter, so
                // notifyDataSetChanged shows the new photos.
                photoList.clear();  //这一步是清空
                photoList.addAll(resultList);

                // An empty result brings back the single first image; otherwise the grid is shown
                // and refreshed.
                if(photoList == null || photoList.size() == 0){//显示第一张图片
                    firstImageView.setVisibility(View.VISIBLE);
                    photoGridView.setVisibility(View.GONE);

                }else{//显示九宫格等
                    firstImageView.setVisibility(View.GONE);
                    photoGridView.setVisibility(View.VISIBLE);
                    photoAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void a(int requestCode, String errorMsg) {
            // A failure reported to the callback shows a fixed retry toast, and the current
            // selection is kept.
            ToastUtils.showToast("获取失败,请重试");
        }
    };

}

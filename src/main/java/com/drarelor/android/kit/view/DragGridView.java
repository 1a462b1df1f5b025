/*
 * Lets the user reorder grid items by long-pressing one and dragging it. A long press copies the
 * pressed cell into a bitmap, shows it enlarged in a floating window through WindowManager centred
 * on the last ACTION_DOWN point, and tells the CategoryAdapter which position is being dragged.
 * onTouchEvent then moves the floating image with the finger and swaps adapter items each time the
 * finger enters another cell. On release or cancel it ends the drag in the adapter and removes the
 * image. The adapter must be a CategoryAdapter, because every step casts to it.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.drarelor.android.kit.adapter.CategoryAdapter;

/**
 * 拖拽GridView
 *
 */
public class DragGridView extends GridView
{
	private static final String LOG_TAG = "DragGridView";

	/**
	 * 拖拽镜像的放大比例
	 */
	private static final float DRAG_SCALE = 1.2f;
	/**
	 * 是否在拖拽
	 */
	private boolean isDragging =false;
	/**
	 * 拖拽起始位置
	 */
	private int dragPosition = AdapterView.INVALID_POSITION;
	/**
	 * 更改窗口参数对象
	 */
	private WindowManager.LayoutParams windowParams;
	/**
	 * 窗口
	 */
	private WindowManager windowManager;
	
	/**
	 * 拖拽中的ImageView
	 */
	private ImageView dragImageView;

	/**
	 * 构造方法 调用initDrag方法
	 */
	public DragGridView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initDrag();
	}

	public DragGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initDrag();
	}

	public DragGridView(Context context)
	{
		super(context);
		initDrag();
	}

	/**
	 * 初始化操作
	 */
	public void initDrag()
	{
		setOnItemLongClickListener(longClickListener);
		dragImageView = new ImageView(getContext());
		// The tag records whether dragImageView is attached to the window manager: 1 means
		// attached, 0 means not. Removal is only attempted when the tag is 1.
		dragImageView.setTag(0);
		windowParams = new WindowManager.LayoutParams();
		windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

	}

	/**
	 * 长按item事件监听
	 */
	private AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener()
	{
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
		{

			// 记录拖拽的起始位置
			dragPosition = position;

			// 刷新子view的绘图缓存
			view.destroyDrawingCache();
			// The cache is destroyed and then re-enabled so the snapshot shows the cell as it
			// looks now rather than an older cached image.
			view.setDrawingCacheEnabled(true);
			
			// 复制图像
			Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());

			// 进行图像view的相关设置

			// 设置图形view的显示位置和大小属性
			windowParams.gravity = Gravity.TOP | Gravity.LEFT;
			// The window is the cell scaled by DRAG_SCALE; a 100x80 cell becomes a 120x96 window.
			windowParams.width = (int) (bitmap.getWidth() * DRAG_SCALE);
			windowParams.height = (int) (bitmap.getHeight() * DRAG_SCALE);

			// 设置拖拽位置
			windowParams.x = downRawX - windowParams.width / 2;
			// This centres the image on the press point recorded in onTouchEvent. A press at
			// (300,400) with a 120x96 window puts the window origin at (240,352).
			windowParams.y = downRawY - windowParams.height / 2;

			// The floating window neither takes focus nor receives touches, so MOVE events keep
			// reaching the grid underneath.
			windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;


			windowParams.format = PixelFormat.TRANSLUCENT;
			windowParams.windowAnimations = 0;

			// 如果已经存在，先移除（容错）
			if ((Integer) dragImageView.getTag() == 1)
			{
				// Removes an image left over from an earlier drag before the new one is added, so
				// the same view is not added twice.
				windowManager.removeView(dragImageView);
				dragImageView.setTag(0);
			}

			// 设置图像view内容为拖拽的view
			dragImageView.setImageBitmap(bitmap);

			// 加入图像view
			windowManager.addView(dragImageView, windowParams);
			dragImageView.setTag(1);
			
			//打开拖拽状态开关
			isDragging=true;
			
			//更新适配器
			((CategoryAdapter) getAdapter()).setDraggingPosition(position);
				
			// 返回true，消耗掉长按事件
			return true;
		}
	};

	/**
	 * 按下时的横轴位置
	 */
	private int downRawX;
	/**
	 * 按下时的纵轴位置
	 */
	private int downRawY;
	
	/**
	 * touch事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{

		// 记录按下事件时的屏幕实际位置，用来设置拖拽中镜像的位置
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
		{
			downRawX = (int) ev.getRawX();
			downRawY = (int) ev.getRawY();
		}
		else if (ev.getAction() == MotionEvent.ACTION_MOVE && isDragging)
		{
			Log.i(LOG_TAG, ev.getRawX() + " " + ev.getRawY());
			// 设置拖拽中镜像的位置
			windowParams.x = (int) (ev.getRawX() - dragImageView.getWidth() / 2);
			windowParams.y = (int) (ev.getRawY() - dragImageView.getHeight() / 2);

			// 更新镜像的位置
			windowManager.updateViewLayout(dragImageView, windowParams);

			// 取得按下位置的下方的GridView的子view
			int newPosition = pointToPosition((int) ev.getX(), (int) ev.getY());

			// 如果按下位置的下方存在的GridView的子view有效且位置发生变化
			if (newPosition != AdapterView.INVALID_POSITION && newPosition != dragPosition)
			{
				// 交换适配器中的数据位置
				((CategoryAdapter) getAdapter()).exchange(dragPosition, newPosition);

				// 更新拖拽起始位置
				dragPosition = newPosition;
			}
		}
		else if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) && isDragging)
		{
			((CategoryAdapter) getAdapter()).endDrag();
			// 删除拖拽对象镜像
			if ((Integer) dragImageView.getTag() == 1)
			{
				windowManager.removeView(dragImageView);
				dragImageView.setTag(0);
			}
			// Clearing the flag stops later MOVE events from being treated as part of a drag.
			isDragging=false;
		}
		// The event always goes on to GridView as well, so long-press detection and normal
		// scrolling keep working.
		return super.onTouchEvent(ev);
	}
}

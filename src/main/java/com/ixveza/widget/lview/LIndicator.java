/*
 * Draws a row or column of page markers and highlights the current one. getItemCount takes the
 * item count from the first source that is bound: an LPageView looked up by id in bindPageView,
 * then a ViewPager2 with an adapter passed to bindViewPager, then the public layoutManager field.
 * Binding or a page change sets currentPosition, and refreshLayout clamps it and hides the view
 * when there are fewer than two items. onMeasure computes measuredWidth and measuredHeight from
 * the style sizes, and onDraw reuses those cached values to place and centre each marker.
 */
package com.ixveza.widget.lview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.ixveza.R;
import com.ixveza.utils.widget.PGLayoutManager;

import java.util.ArrayList;

import unnamed.Gravity2;
import unnamed.PageChangeCallback;
import unnamed.PageScrollHelper;
import unnamed.ScrollListener;
import unnamed.StyleableAttrs2;
import unnamed.TaggedRunnable2;
import unnamed.ToastUtils;

public class LIndicator extends View implements ScrollListener {

	public LIndicator(Context context) throws Exception {
		this(context, null);
	}

	public LIndicator(Context context, AttributeSet attrs) throws Exception {
		this(context, attrs, 0);
	}

	public LIndicator(Context context, AttributeSet attrs, int defStyleAttr) throws Exception {
		super(context, attrs, defStyleAttr);
		// 获取自定义属性值
		ColorStateList tintColor;
		ColorStateList highLightColor;
		// Each size attribute falls back to a dp default converted with dpToPx, except
		// cornerRadius and selectedRadius, which default to 0 px.
		TypedArray typedArray = mContext.obtainStyledAttributes(attrs, StyleableAttrs2.P);
		try {
			highLightColor = typedArray.getColorStateList(11);
			tintColor = typedArray.getColorStateList(6);

			this.dotSize = typedArray.getDimensionPixelSize(12, dpToPx(6));
			int orientation = typedArray.getInt(5, 0);
			// 1 为水平方向, 2 为垂直方向
			this.orientation = (orientation == 0 ? 1 : 2);

			int indexInt = typedArray.getInt(13, 0);
			// Attribute values 0, 1 and 2 become styles 1, 2 and 3, and unknown values fall back
			// to 1, so indicatorStyle always stays in 1..3.
			switch (indexInt) {
			case 1:
				this.indicatorStyle = 2;
				break;
			case 2:
				this.indicatorStyle = 3;
				break;
			default:
				this.indicatorStyle = 1;
				break;
			}
			this.cornerRadius = typedArray.getDimensionPixelSize(8, 0);
			this.rectHeight = typedArray.getDimensionPixelSize(9, dpToPx(3));
			this.rectWidth = typedArray.getDimensionPixelSize(10,
					dpToPx(15));

			this.circleRadius = typedArray.getDimensionPixelSize(0, dpToPx(3));
			this.selectedRadius = typedArray.getDimensionPixelSize(1, 0);

			this.spacing = typedArray.getDimensionPixelSize(4, dpToPx(3));
			this.selectedHeight = typedArray.getDimensionPixelSize(2,
					dpToPx(3));
			this.selectedWidth = typedArray.getDimensionPixelSize(3,
					dpToPx(15));

			// 0 means no id was given; bindPageView only searches when this value is above 0.
			this.pageViewId = typedArray.getResourceId(7, 0);

			// post queues the runnable on the view's message queue, so it runs after the
			// constructor returns instead of during it.
			post(new TaggedRunnable2(this, (byte) 24));
		} finally {
			// recycle is in finally so the TypedArray is released even if a read throws; every
			// value needed later has already been read out.
			typedArray.recycle();
		}

		// 绘笔
		this.normalPaint = new Paint();
		this.normalPaint.setStyle(Paint.Style.FILL);
		this.normalPaint.setAntiAlias(true);
		// Only the default color of each state list is used; without the attribute, markers are
		// gray and the highlight is red.
		this.normalPaint.setColor(tintColor == null ? Color.GRAY : tintColor.getDefaultColor());
		this.selectedPaint = new Paint();
		this.selectedPaint.setStyle(Paint.Style.FILL);
		this.selectedPaint.setAntiAlias(true);
		this.selectedPaint.setColor(highLightColor == null ? Color.RED : highLightColor.getDefaultColor()); // 选中图标
		// A single RectF is reused for every rectangle drawn in onDraw, so drawing allocates
		// nothing per marker.
		this.indicatorRect = new RectF();

		// No source is bound yet, so in an Activity getItemCount returns 0 here and the view
		// starts GONE; outside an Activity it returns 4.
		this.refreshLayout();
	}

	@Override
	public final void onScrollChanged(int l, int t, int oldl, int oldt) {}

	public final void bindViewPager(ViewPager2 pager) {
		this.viewPager = pager;
		// The modulo maps a pager position past the item count back into 0..count-1 (item 9 of 4
		// gives 1), and the count check keeps it from dividing by zero. A bound pageView takes
		// priority in getItemCount, so with both bound the count comes from the page view.
		if (pager.getAdapter() != null && this.getItemCount() > 0) {
			// 初始化当前的index
			this.currentPosition = viewPager.getCurrentItem() % this.getItemCount();
			this.refreshLayout();
		}
		// The callback is registered even when the pager has no adapter yet, so later page changes
		// still reach it.
		pager.registerOnPageChangeCallback(this.pageChangeListener);
	}

	@Override
	public final void onScrollStateChanged(int newState) {
	}

	/**
	 * The position argument is not used; the index is read back from pageView, and with no page
	 * view bound the call only redraws. postInvalidate is allowed from a non-UI thread.
	 */
	@Override
	public final void onPageSelected(int position) {
		// 根据 PageView 更新当前的位置
		if (this.pageView != null && this.getItemCount() > 0) {
			this.currentPosition = this.pageView.getCurrentItem() % this.getItemCount();
		}
		// 重新绘制指示器
		this.postInvalidate();
	}

	/**
	 * Needs a ViewGroup parent, because the page view is looked up by pageViewId among the
	 * parent's descendants. On a miss it shows a toast and leaves pageView null, so getItemCount
	 * falls back to the other sources.
	 */
	public final void bindPageView() {
		if (this.pageViewId > DEFAULT_PAGE_INDEX) { // 当前使用了 PageView
			LPageView view = ((ViewGroup) this.getParent()).findViewById(this.pageViewId);
			this.pageView = view;
			if (view == null) {
				ToastUtils.showResourceToast(mContext, R.string.lindicator_pageview_not, 1);
				return;
			}
			// 初始化当前的index
			if (this.getItemCount() > DEFAULT_PAGE_INDEX) {
				this.currentPosition = view.getCurrentItem() % getItemCount();
			}
			this.refreshLayout();
			// 注册为 PageView 的页面监听
			PageScrollHelper holder = view.getTransformHelper();
			// With a null helper no listener is added, so only the position read above is shown.
			if (holder != null) {
				holder.pageListeners.add(this);
			}
		}
	}

	// 将dp转换成px
	public final int dpToPx(float dpValue) {
		final float scale = getContext().getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel by adding 0.5 before truncating, for example 6 dp at density
		// 2.75 is 16.5 + 0.5 = 17 px.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Clamps currentPosition into 0..count-1 (0 when there are no items), so a count shrinking
	 * from 5 to 3 moves position 4 to 2. It then requests a new measure and draw, because the size
	 * depends on the count.
	 */
	public final void refreshLayout() {
		int count = this.getItemCount();
		if (count <= 0) {
			this.currentPosition = DEFAULT_PAGE_INDEX;
		} else if (this.currentPosition >= count) {
			this.currentPosition = count - 1;
		}
		if (this.currentPosition >= this.getItemCount()) {
			this.currentPosition = this.getItemCount() - 1;
		}
		// 当page个数小于 <=1 就消失
		this.setVisibility(this.getItemCount() <= 1 ? GONE : View.VISIBLE);
		// 重新绘制内容
		this.requestLayout();
		this.invalidate();
	}


	/**
	 * Only a viewPager that has an adapter counts, and a negative layoutManager.pageCount is
	 * reported as 0.
	 */
	public int getItemCount() {
		if (!isActivityContext(this.mContext)) {
			return 4; // 非 Activity 上下文时返回固定数量
		} else if (this.pageView != null) {
			return this.pageView.getItemCount();
		} else if (this.viewPager != null && this.viewPager.getAdapter() != null) {
			return this.viewPager.getAdapter().getItemCount();
		} else if (this.layoutManager == null) {
			return 0;
		}
		return Math.max(this.layoutManager.pageCount, 0);
	}

	/**
	 * Unwraps ContextWrapper layers through getBaseContext until an Activity turns up; reaching a
	 * context that is not a wrapper ends the loop with false.
	 */
	private static boolean isActivityContext(Context context) {
		while (context instanceof ContextWrapper) {
			if (context instanceof Activity) {
				return true;
			}
			context = ((ContextWrapper) context).getBaseContext();
		}
		return false;
	}


	public PGLayoutManager getLayoutManager() {
		return this.layoutManager;
	}


	@Override // 丈量尺寸
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size from super only lasts until setMeasuredDimension below; the computed size is
		// also cached in measuredWidth and measuredHeight for onDraw.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 从系统中获取高
		int heigSize = MeasureSpec.getSize(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);

		switch (Gravity2.styleIndex(this.indicatorStyle)) {
		// Circles: the length is n diameters plus n-1 dotSize gaps, for example radius 6, dotSize
		// 12 and 4 items gives 48 + 36 = 84. The cross size is at least one diameter and grows to
		// the spec size.
		case 0:
			int liStyleCircleRadius = this.circleRadius;
			if (this.orientation == 1) {
				this.measuredWidth = liStyleCircleRadius * 2 * this.getItemCount()
						+ this.dotSize * (this.getItemCount() - 1);
				this.measuredHeight = Math.max(heigSize, liStyleCircleRadius * 2);
			} else {
				this.measuredHeight = liStyleCircleRadius * 2 * this.getItemCount()
						+ this.dotSize * (this.getItemCount() - 1);
				this.measuredWidth = Math.max(widthSize, liStyleCircleRadius * 2);
			}
			break;
		// Rectangles sit end to end with dotSize gaps; rectWidth is the length along a row and
		// rectHeight the length along a column.
		case 1:
			int liStyleRectHeight = this.rectHeight;
			int liStyleRectWidth = this.rectWidth;
			if (this.orientation == 1) {
				this.measuredWidth = liStyleRectWidth * this.getItemCount()
						+ this.dotSize * (this.getItemCount() - 1);
				this.measuredHeight = Math.max(heigSize, liStyleRectHeight);
			} else {
				this.measuredHeight = liStyleRectHeight * this.getItemCount()
						+ this.dotSize * (this.getItemCount() - 1);
				this.measuredWidth = Math.max(widthSize, liStyleRectWidth);
			}
			break;
		// One selected rectangle plus n-1 circles of diameter 2 * spacing and n-1 dotSize gaps,
		// for example selectedWidth 30, spacing 6, dotSize 12 and 4 items gives 30 + 36 + 36 =
		// 102.
		case 2:
			int liStyleSelectedHeight = this.selectedHeight;
			int liStyleSelectedWidth = this.selectedWidth;
			int liStyleSpacing = this.spacing;
			if (this.orientation == 1) {
				this.measuredWidth = (liStyleSelectedWidth + 2 * liStyleSpacing
						* (this.getItemCount() - 1)) + (this.dotSize * (this.getItemCount() - 1));
				this.measuredHeight = Math.max(heigSize, Math.max(liStyleSelectedHeight, liStyleSpacing * 2));
			} else {
				this.measuredHeight = (liStyleSelectedHeight + 2 * liStyleSpacing
						* (this.getItemCount() - 1)) + (this.dotSize * (this.getItemCount() - 1));
				this.measuredWidth = Math.max(widthSize, Math.max(liStyleSelectedWidth, liStyleSpacing * 2));
			}
			break;
		// Any other style index keeps the previous measured size, which is 0 on the first pass.
		default:
			break;
		}
		this.setMeasuredDimension(this.measuredWidth, this.measuredHeight);
	}


	/**
	 * Orientation 1 places markers along x and any other value along y; positions start at 0 and
	 * ignore padding.
	 */
	@Override public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (this.orientation == 1) {
			switch (Gravity2.styleIndex(this.indicatorStyle)) {
			case 0:
				// Circle i is centred at i * (2r + dotSize) + r, for example r 6 and dotSize 12
				// give 6, 30 and 54.
				float center = this.measuredHeight / 2.0F;
				for (int i = 0; i < this.getItemCount(); i++) {
					canvas.drawCircle((this.circleRadius * 2 + this.dotSize) * i + this.circleRadius, center,
							this.circleRadius,
							i == this.currentPosition ? this.selectedPaint : this.normalPaint);
				}
				return;
			case 1:
				for (int i = 0; i < this.getItemCount(); i++) {
					// In a row, rectangles sit on the top edge, while the vertical branch centres
					// them across the width.
					int left = (this.dotSize * i) + (this.rectWidth * i);
					this.indicatorRect.set(left, 0.0F, left + this.rectWidth, this.rectHeight);
					float radius = this.cornerRadius;
					Paint paint = i == this.currentPosition ? this.selectedPaint : this.normalPaint;
					canvas.drawRoundRect(this.indicatorRect, radius, radius, paint);
				}
				return;
			case 2:
				for (int i = 0; i < this.getItemCount(); i++) {
					int position = this.currentPosition;
					int diameter = this.spacing * 2;
					int selectedLeft = (diameter + this.dotSize) * position;
					int height = this.measuredHeight;
					// The rectangle starts where item position would sit among equal circles. With
					// spacing 6, dotSize 12, selectedWidth 30 and position 1, it spans 24..54,
					// circle 0 is centred at 6, and circle 2 at 24 + 12 + 30 + 6 = 72, one dotSize
					// gap after the rectangle.
					if (position == i) {
						int top = (height - this.selectedHeight) / 2;
						this.indicatorRect.set(selectedLeft, top, selectedLeft + this.selectedWidth,
								top + this.selectedHeight);
						float radius = this.selectedRadius;
						canvas.drawRoundRect(this.indicatorRect, radius, radius, this.selectedPaint);
					} else {
						// 选中项之后的圆点要让出选中矩形的宽度
						canvas.drawCircle(position < i
										? i * this.dotSize + (i - 1) * this.spacing * 2 + this.selectedWidth + this.spacing
										: i * this.dotSize + diameter * i + this.spacing,
								(height - diameter) / 2 + this.spacing, this.spacing, this.normalPaint);
					}
				}
				return;
			default:
				return;
			}
		}
		// The same three layouts run down a column, and x is centred on measuredWidth in each of
		// them.
		switch (Gravity2.styleIndex(this.indicatorStyle)) {
		case 0:
			float center = this.measuredWidth / 2.0F;
			for (int i = 0; i < this.getItemCount(); i++) {
				canvas.drawCircle(center, (this.circleRadius * 2 + this.dotSize) * i + this.circleRadius,
						this.circleRadius, i == this.currentPosition ? this.selectedPaint : this.normalPaint);
			}
			return;
		case 1:
			for (int i = 0; i < this.getItemCount(); i++) {
				int top = (this.dotSize * i) + (this.rectHeight * i);
				int left = (this.measuredWidth - this.rectWidth) / 2;
				this.indicatorRect.set(left, top, left + this.rectWidth, top + this.rectHeight);
				float radius = this.cornerRadius;
				Paint paint = i == this.currentPosition ? this.selectedPaint : this.normalPaint;
				canvas.drawRoundRect(this.indicatorRect, radius, radius, paint);
			}
			return;
		case 2:
			for (int i = 0; i < this.getItemCount(); i++) {
				int position = this.currentPosition;
				int width = this.measuredWidth;
				if (position == i) {
					int left = (width - this.selectedWidth) / 2;
					int selectedTop = (this.spacing * 2 + this.dotSize) * position;
					this.indicatorRect.set(left, selectedTop, left + this.selectedWidth,
							selectedTop + this.selectedHeight);
					float radius = this.selectedRadius;
					canvas.drawRoundRect(this.indicatorRect, radius, radius, this.selectedPaint);
				} else {
					int diameter = this.spacing * 2;
					// 选中项之后的圆点要让出选中矩形的高度
					canvas.drawCircle((width - diameter) / 2 + this.spacing,
							position < i
									? (float) (i * this.dotSize + (i - 1) * this.spacing * 2 + this.selectedHeight + this.spacing)
									: i * this.dotSize + diameter * i + this.spacing,
							this.spacing, this.normalPaint);
				}
			}
			return;
		default:
			return;
		}
	}

	/**
	 * Last source for the count; getItemCount reads its pageCount only when neither pageView nor a
	 * viewPager with an adapter is bound.
	 */
	public PGLayoutManager layoutManager;
	public LPageView pageView;
	/**
	 * Index of the highlighted marker; refreshLayout keeps it in 0..count-1 and sets it to 0 when
	 * there are no items.
	 */
	public int currentPosition;
	public ViewPager2 viewPager;

	// 样式
	public final int dotSize;
	public final int orientation;
	/**
	 * 1, 2 or 3; onMeasure and onDraw branch on Gravity2.styleIndex of this value.
	 */
	public final int indicatorStyle;
	public final int cornerRadius;
	public final int rectHeight;
	public final int rectWidth;
	public final int circleRadius;
	public final int selectedRadius;
	public final int spacing;
	public final int selectedHeight;
	public final int selectedWidth;
	public final int pageViewId;
	// 绘笔
	public final Paint normalPaint;
	public final Paint selectedPaint;
	public final RectF indicatorRect;
	/**
	 * Cached by onMeasure and read by onDraw to centre markers across the view.
	 */
	public int measuredWidth;
	public int measuredHeight;

	/**
	 * Created once, so bindViewPager registers the same callback object each time.
	 */
	public final PageChangeCallback pageChangeListener = new PageChangeCallback(this, (byte) 2);

	/**
	 * Used both as the index for an empty list and as the threshold meaning no page view id.
	 */
	public static final int DEFAULT_PAGE_INDEX = 0;

}

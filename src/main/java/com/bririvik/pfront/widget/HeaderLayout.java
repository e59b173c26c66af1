/*
 * Header bar that inflates a shared layout holding a left image, a middle title, a right text with
 * an optional trailing icon, and a right image. The XML constructor reads these values from
 * styleable attributes. Both constructors then inflate the layout and apply the values in
 * bindViews. The setters change them later, and only the left image forwards its clicks to a
 * caller's listener.
 */
package com.bririvik.pfront.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririvik.pfront.R;

/**
 * 统一的头部View
 */
public class HeaderLayout extends RelativeLayout {

    /**
     * 左边图片
     */
    private ImageView leftImage;
    /**
     * 布局加载器
     */
    private LayoutInflater inflater;


    /**
     * 右边图片
     */
    private ImageView rightImage;

    /**
     * 中间问字
     */
    private TextView middleText;


    /**
     * 右边文字
     */
    private TextView rightText;

    /**
     * 右边点击事件
     */
    private LinearLayout rightLayout;


    /**
     * 头部右边字
     */
    private String rightTextValue;
    /**
     * 头部中间字
     */
    private String midTextValue;
    /**
     * Layout that receives backgroundColor.
     */
    private LinearLayout backgroundLayout;

    private Drawable leftImageDrawable;//头部左边drawable
    private Drawable rightTextDrawable;//头部右边图片
    private Drawable rightImageDrawable;//头部最边上图标
    private int backgroundColor;//背景色
    private int midTextColor;//字体颜色

    private View rootView;//根View

    /**
     * Without attributes every value stays null or zero, so bindViews hides both right views and
     * leaves the layout's background as it is.
     */
    public HeaderLayout(Context context) {
        super(context);
        this.initView(context);
    }

    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read before initView because bindViews applies these values right after inflation.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.HeaderLayout);
        //通过styleable获得
        rightTextValue = (String) t.getText(R.styleable.HeaderLayout_right_text);
        midTextValue = (String) t.getText(R.styleable.HeaderLayout_center_text);
        leftImageDrawable = t.getDrawable(R.styleable.HeaderLayout_left_image);
        rightImageDrawable = t.getDrawable(R.styleable.HeaderLayout_right_image);
        rightTextDrawable = t.getDrawable(R.styleable.HeaderLayout_right_drawable_image);
        // Without the attribute the background is white, and the title color falls back to
        // 0xff4A4A4A.
        backgroundColor = t.getColor(R.styleable.HeaderLayout_head_back, Color.WHITE);
        midTextColor = t.getColor(R.styleable.HeaderLayout_center_textcolor, 0xff4A4A4A);
        // Recycled once its values have been copied into fields.
        t.recycle();

        initView(context);
    }


    /**
     * 初始化控件
     */
    private void bindViews() {
        // findView searches rootView, so this must run after initView has inflated it.
        rightLayout = (LinearLayout) findView(R.id.rl_headerRightLayout);
        leftImage = (ImageView) findView(R.id.headerLeftImage);
        rightImage = (ImageView) findView(R.id.headerRightImage);
        middleText = (TextView) findView(R.id.tv_headerMiddleText);
        rightText = (TextView) findView(R.id.headerRightText);
        backgroundLayout = (LinearLayout) findView(R.id.headerLayoutBackground);
        // Without a left drawable, the image from the layout stays.
        if (null != leftImageDrawable)
            leftImage.setImageDrawable(leftImageDrawable);
        if (null != midTextValue) {
            middleText.setText(midTextValue);
            // The color is applied only when a title comes from attributes; setMidText and
            // setLeftClickAndMidText change the text but keep the current color.
            middleText.setTextColor(midTextColor);
        }
        if (null != rightTextValue) {
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(rightTextValue);
            if (rightTextDrawable!=null) {
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set to its intrinsic size first.
                rightTextDrawable.setBounds(0, 0, rightTextDrawable.getIntrinsicWidth(), rightTextDrawable.getIntrinsicHeight());
                rightText.setCompoundDrawables(null, null, rightTextDrawable, null);//只放置在右边
                // The padding value is in pixels.
                rightText.setCompoundDrawablePadding(5);
            }
        } else {
            // INVISIBLE keeps the space the text takes, unlike the GONE that setRightText uses for
            // empty text.
            rightText.setVisibility(View.INVISIBLE);
            rightText.setPadding(0, 0, 0, 0);
        }
        if (null != rightImageDrawable) {
            rightImage.setVisibility(View.VISIBLE);
            rightImage.setImageDrawable(rightImageDrawable);
        } else {
            rightImage.setVisibility(View.INVISIBLE);
        }
        // A color of 0 skips the call and keeps the layout's background. When attributes are
        // given, that needs an explicit transparent value, since the default is white.
        if (backgroundColor != 0) {
            backgroundLayout.setBackgroundColor(backgroundColor);
        }
    }


    /**
     * 初始化
     */
    private void initView(Context context) {

        inflater = LayoutInflater.from(context);

        // The header is inflated without a parent and then added as a child of this view.
        rootView = inflater.inflate(R.layout.common_header_layout, null);
        addView(rootView);
        bindViews();
    }

    /**
     * Searches only the inflated header and returns null for ids outside it.
     */
    public View findView(int resId) {
        return rootView.findViewById(resId);
    }

    /**
     * 左边点击回调
     */
    private LeftClickListener leftClickListener;


    /**
     * 设置左边点击事件和中间文字
     */
    public void setLeftClickAndMidText(LeftClickListener l, String sequence) {
        // Replaces the title text without changing its color.
        setLeftClick(l);
        middleText.setText(sequence);
    }

    /**
     * 设置左边
     */
    private void setLeftClick(LeftClickListener l) {
        leftClickListener = l;
        // The handler reads leftClickListener on each click, so a later call to either left-click
        // setter takes effect without rebinding.
        leftImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != leftClickListener) {
                    leftClickListener.onClick();
                }
            }
        });

    }

    /**
     * 设置中间点击事件
     */
    private void setMiddleClick(final MiddleClickListener m) {

        middleText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 回调接口没有方法，点击不做处理
                if (null != m) {
                }
            }
        });

    }

    private void setRightClick(final RightClickListener r) {
        rightLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 回调接口没有方法，点击不做处理
                if (null != r) {
                }
            }
        });
    }

    /**
     * 设置左边图片

     * @param id
     *            图片资源ID
     */
    public void setLeftImage(int id) {
        leftImage.setImageDrawable(getResources().getDrawable(id));
        leftImage.setVisibility(View.VISIBLE);
    }


    /**
     * 设置中间文字
     */
    public void setMidText(String text) {
        middleText.setText(text);
    }

    public void setOnLeftImageViewClickListener(LeftClickListener l) {
        // Behaves the same as setLeftClick, but is public.
        leftClickListener = l;
        leftImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != leftClickListener) {
                    leftClickListener.onClick();
                }
            }
        });
    }

    /**
     * 设置中间事件
     */
    public void setOnMiddleTextViewClickListener(final MiddleClickListener m) {

        middleText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 回调接口没有方法，点击不做处理
                if (null != m) {
                }
            }
        });
    }

    /**
     * 设置右边事件
     */
    public void setOnRightImageViewClickListener(final RightClickListener r) {

        rightLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 回调接口没有方法，点击不做处理
                if (null != r) {
                }
            }
        });
    }




    /**
     * 设置最右边图片

     * @param id  图片资源ID
     */
    public void setRightImage(int id) {
        rightImage.setImageDrawable(getResources().getDrawable(id));
        // Shows the image even if bindViews hid it because there was no right_image attribute.
        rightImage.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右边文字
     */
    public void setRightText(String text) {
        // Null or empty text removes the view from the layout with GONE; any other text makes it
        // visible again.
        if(TextUtils.isEmpty(text)){
            rightText.setVisibility(GONE);
        }else{
            rightText.setVisibility(VISIBLE);
        }
        rightText.setText(text);


    }

    /**
     * 需要动态监听点击事件的可以自己重写事件

     */
    public interface LeftClickListener {

        /**
         * Called with no arguments when the left image is clicked.
         */
        void onClick();
    }

    public interface MiddleClickListener {
    }

    public interface RightClickListener {
    }

}

/*
 * Subclasses pick their content by overriding isUserViewBinding or getLayoutResId, and fill in the
 * hooks. Both setContentView overloads end in the View one, which wraps the content under one
 * reused TitleView when showTitle() is true. The language is applied to the activity's resources
 * before any content is inflated. showLoading and dismissLoading share one PageLoadView overlay,
 * made on first use.
 */
package com.valvalia.base.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.valvalia.base.LanguageUtils;
import com.valvalia.base.weight.PageLoadView;
import com.valvalia.base.weight.TitleView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the app's screens. onCreate sets the content (the binding named by VB when
 * isUserViewBinding(), else getLayoutResId()), then calls afterSetContentView(), initView() and
 * initData(), in that order. With showTitle(), each content view gets a title bar above it.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    /**
     * Holds the runtime subclass's simple name, not "BaseActivity".
     */
    protected String TAG = getClass().getSimpleName();
    protected AppCompatActivity mContext;
    protected VB binding;
    protected TitleView mTitleView;
    private PageLoadView pageLoadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // This must come before inflation, since layouts read their strings from these resources.
        LanguageUtils.getInstance().applyLanguage(this);
        if (isUserViewBinding()) {
            // binding is only set in this branch; with a layout id it stays null. If neither
            // applies, no content is set, but the hooks below still run.
            binding = inflateBinding();
            setContentView(binding.getRoot());
        } else if (getLayoutResId() != 0) {
            setContentView(getLayoutResId());
        }
        // The hooks run after the content exists, so they can find views.
        afterSetContentView();
        initView();
        initData();
    }

    protected boolean isUserViewBinding() {
        return false;
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected boolean showTitle() {
        return false;
    }

    protected String getTitleStr() {
        return "";
    }

    protected TextView getRightTextView() {
        return null;
    }

    protected View.OnClickListener getRightClickListener(TextView rightView) {
        return null;
    }

    protected void afterSetContentView() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * Where the loading overlay goes: the window's content unless a screen names another.
     */
    protected ViewGroup getLoadingContainer() {
        return findViewById(android.R.id.content);
    }

    public void showLoading() {
        // The first call creates the overlay and gives it its container; later calls reuse it and
        // call its showLoading.
        if (pageLoadView == null) {
            pageLoadView = new PageLoadView(this);
            pageLoadView.setContainerLayout(getLoadingContainer());
        } else {
            pageLoadView.showLoading();
        }
    }

    public void showLoading(String msg) {
        showLoading();
    }

    public void dismissLoading() {
        if (pageLoadView != null) {
            pageLoadView.dismiss();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is inflated with no parent and then passed to the View overload, so the title
        // wrapping below also applies to layout ids.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null, false));
    }

    @Override
    public void setContentView(View view) {
        if (!showTitle()) {
            super.setContentView(view);
            return;
        }
        // The title bar is built once, on the first call; later calls reuse it and first detach it
        // from the previous page, since a view can have only one parent.
        if (mTitleView == null) {
            mTitleView = new TitleView(this);
            mTitleView.setTitle(getTitleStr());
            // The right view's listener comes from getRightClickListener, which is given that same
            // view.
            TextView right = getRightTextView();
            if (right != null) {
                mTitleView.setRightText(right);
                right.setOnClickListener(getRightClickListener(right));
            }
        } else if (mTitleView.getParent() != null) {
            ((ViewGroup) mTitleView.getParent()).removeView(mTitleView);
        }
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(mTitleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 makes the content fill the space left under the title bar.
        page.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(page);
    }

    /**
     * Calls VB.inflate(LayoutInflater), VB being this screen's type argument.
     */
    @SuppressWarnings("unchecked")
    private VB inflateBinding() {
        // Walks up the superclasses until one has type arguments; for ChangeLanguageActivity the
        // first step gives BaseActivity<ActivityChangeLanguageBinding>, whose first argument is
        // the binding class.
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
        try {
            // inflate is static, so it is invoked with a null receiver; reflection failures become
            // an IllegalStateException naming the class.
            return (VB) bindingClass.getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate " + bindingClass, e);
        }
    }
}

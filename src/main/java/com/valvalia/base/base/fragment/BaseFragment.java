/*
 * onAttach keeps the host activity. onCreateView inflates either the binding or the layout without
 * attaching it, and keeps the root. onViewCreated then runs initView and initData, so both can
 * reach views through binding or findViewById.
 */
package com.valvalia.base.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the app's fragments: the view is the binding named by VB when isUseViewBinding(), else
 * getLayoutResId(); then initView() and initData() run, in that order.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

    protected VB binding;
    protected FragmentActivity mContext;
    private View rootView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Assumes the host is a FragmentActivity; any other host makes this cast throw
        // ClassCastException.
        mContext = (FragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (isUseViewBinding()) {
            binding = inflateBinding(inflater, container);
            rootView = binding.getRoot();
        } else {
            // Subclasses that do not use a binding must override getLayoutResId; the default 0
            // names no layout.
            rootView = inflater.inflate(getLayoutResId(), container, false);
        }
        // The root is kept so findViewById below can search it.
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected boolean isUseViewBinding() {
        return false;
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected View findViewById(int id) {
        // This only works after onCreateView; before that, rootView is null.
        return rootView.findViewById(id);
    }

    /**
     * Calls VB.inflate(LayoutInflater, ViewGroup, boolean), VB being this fragment's type argument.
     */
    @SuppressWarnings("unchecked")
    private VB inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // The same walk as in BaseActivity: it climbs until a superclass with type arguments,
        // whose first argument is taken as the binding class.
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
        try {
            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself.
            return (VB) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an IllegalStateException naming the binding class.
            throw new IllegalStateException("Cannot inflate " + bindingClass, e);
        }
    }
}

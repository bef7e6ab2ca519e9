/*
 * Abstract source of fragments, created by position or looked up by id.
 */
package com.renmetra.cwzx.base;

public abstract class BaseFactory {

    public abstract BaseFragment createFragment(int position);

    public abstract BaseFragment getFragmentByid(int id);
}

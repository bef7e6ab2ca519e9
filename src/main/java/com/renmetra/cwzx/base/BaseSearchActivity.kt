/*
 * Builds a search screen from a text box and a results fragment that subclasses provide. initViews
 * adds the subclass's search bar layout to the top container. When both the search box and the
 * delete icon are found, it marks the fragment's arguments as a search and shows the fragment in
 * the list container. It then wires the search key and text listeners and calls initSearch.
 * Subclasses supply getFragment, initSearch and toSearch, and the keyboard is hidden on destroy or
 * through closeKeyboard.
 */
package com.renmetra.cwzx.base

import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.renmetra.cwzx.R
import com.renmetra.cwzx.util.KeyboardUtil

abstract class BaseSearchActivity : AbsBaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_common_search_list

    private var searchEditText: EditText? = null
    private var deleteImageView: ImageView? = null

    override fun initViews() {
        val view = View.inflate(this, getSearchTopLayoutId(), null)
        findViewById<FrameLayout>(R.id.fl_search_top_container).addView(view)
        searchEditText = findViewById(R.id.et_customer_search)
        deleteImageView = findViewById(R.id.iv_common_search_delete)
        // If either view is missing, nothing below runs: no fragment is shown and initSearch is
        // never called.
        if (searchEditText != null && deleteImageView != null) {
            // Shows the keyboard 600 ms after setup instead of at once.
            searchEditText!!.postDelayed(object : Runnable {
                override fun run() {
                    KeyboardUtil.showKeyboard(searchEditText)
                }
            }, 600)
            val fragment = getFragment()
            // EXTRA_IS_SEARCH is added to any existing arguments, so values the subclass set there
            // are kept, and a new Bundle is made only when there were none.
            if (fragment.arguments != null)
                fragment.arguments?.putBoolean(EXTRA_IS_SEARCH, true)
            else {
                val bundle = Bundle()
                bundle.putBoolean(EXTRA_IS_SEARCH, true)
                fragment.arguments = bundle
            }
            this.supportFragmentManager.beginTransaction().replace(R.id.fl_container_customersearch_list, fragment).commit()
            searchEditText!!.hint = this.getSearchHint()
            searchEditText!!.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // The trim drops every char up to and including space at both ends, so "
                        // abc\t" becomes "abc" and a box of only spaces gives an empty keyword.
                        val keyword: String = searchEditText!!.text.toString()
                                .trim { it <= ' ' }
                        // An empty keyword shows the hint as a toast and still returns true, so
                        // the action is consumed without calling toSearch.
                        if (TextUtils.isEmpty(keyword)) {
                            showToast(getSearchHint())
                            return true
                        }
                        KeyboardUtil.hideKeyboard(searchEditText)
                        toSearch(keyword)
                        return true
                    }
                    return false
                }
            })
            deleteImageView!!.visibility = View.GONE
            searchEditText!!.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The icon is visible only while the text has a non-blank char, so "  " keeps
                    // it hidden.
                    if (s == null || s.isBlank()) {
                        deleteImageView!!.visibility = View.GONE
                    } else {
                        if (deleteImageView!!.visibility == View.GONE) {
                            deleteImageView!!.visibility = View.VISIBLE
                        }
                    }
                }
            })
            deleteImageView!!.setOnClickListener {
                // Clearing the text fires onTextChanged with empty text, which hides the icon
                // again.
                searchEditText!!.setText(null)
            }
            initSearch()
        }

    }

    abstract fun getFragment(): Fragment
    abstract fun initSearch()
    open fun getSearchHint(): String {
        return getString(R.string.please_input_cname)
    }

    abstract fun toSearch(key: String?)

    open fun getSearchTopLayoutId(): Int {
        return R.layout.include_common_search_edit_layout
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtil.hideKeyboard(searchEditText)
    }

    open fun closeKeyboard() {
        KeyboardUtil.hideKeyboard(searchEditText)
    }

    companion object {
        const val EXTRA_IS_SEARCH = "isSearch"
    }
}

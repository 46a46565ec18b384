/*
 * Plain Fragment base that only carries a mutable string tag, fragmentTag.
 */
package com.dramerel.shengdianan.module.base

import androidx.fragment.app.Fragment

open class AppFFragment(var fragmentTag: String): Fragment()

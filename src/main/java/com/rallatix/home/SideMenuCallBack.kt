/*
 * Callbacks for a side menu item click and a login or logout action.
 */
package com.rallatix.home

import com.rallatix.home.model.SideMenuItem

interface SideMenuCallBack {
    fun onMenuClick(menuItem: SideMenuItem)
    fun loginLogout()
}

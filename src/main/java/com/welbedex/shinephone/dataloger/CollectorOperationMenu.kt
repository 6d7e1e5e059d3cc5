/*
 * Menu actions a user can take on a data collector, each with an action key and a title that comes
 * either from a string resource or from a literal. getBaseMenuConfig checks the bean in a fixed
 * order, first its model checks and then its type code, and returns a new ordered list of entries
 * for the first case that matches. getTitle resolves the text shown for each entry.
 */
package com.welbedex.shinephone.dataloger

import android.content.Context
import com.welbedex.shinephone.R
import com.welbedex.shinephone.server.bean.DatalogBean
import com.welbedex.shinephone.util.WifiType

/**
 * A titleResId of -1 means no string resource, and the entry must then supply a literal title.
 */
enum class CollectorOperationMenu(
    private val titleResId: Int = -1,
    private val action: String,
    private val title: String? = null
) {

    EDIT(R.string.fragment1_edit, "edit"),
    DELETE(R.string.m187删除, "delete"),
    CONFIG(R.string.configuration, "config"),
    AUTH(R.string.bluetooth_auth, "auth"),
    HOME(R.string.welink_home_device, "home"),
    /**
     * The only entry that uses a literal title instead of a resource.
     */
    LOOK_RF(action = "look_rf", title = "RF"),
    DEVICE(R.string.m284设备列表, "device"),
    /**
     * DEVICE, DEVICE_LIST and the two X2 list entries share one title resource and differ only by
     * their action key.
     */
    DEVICE_LIST(R.string.m284设备列表, "device_list"),
    BIND_LFDI(R.string.relation_lfdi, "bind_lfdi"),
    UNBIND_LFDI(R.string.unrelation_lfdi, "unbind_lfdi"),
    LANBOXX2_DEVICE_LIST(R.string.m284设备列表, "lanboxx2_device_list"),
    WILANX2P_DEVICE_LIST(R.string.m284设备列表, "wilanx2p_device_list"),
    ;

    fun getTitle(context: Context): String {
        return if (titleResId != -1) {
            context.getString(titleResId)
        } else {
            // Throws if an entry has neither a resource nor a title; every entry above has one of
            // them.
            title!!
        }
    }

    companion object {
        fun getBaseMenuConfig(datalogBean: DatalogBean): List<CollectorOperationMenu> {
            val type = datalogBean.type
            // The first true branch wins, so the bean checks take precedence over any type code;
            // for example, a WiLAN LTE bean gets CONFIG, EDIT, DELETE whatever its type is.
            return when {
                datalogBean.isWilanLTE() || datalogBean.isWilanX2p() -> {
                    mutableListOf(CONFIG, EDIT, DELETE)
                }

                datalogBean.isGrohomeManager() -> {
                    mutableListOf(DEVICE_LIST,EDIT, DELETE, CONFIG)
                }
                datalogBean.isGrohomeManagerXC() -> {
                    mutableListOf(DEVICE_LIST,EDIT, DELETE, CONFIG)
                }

                datalogBean.isLanboxX2() -> {
                    mutableListOf(LANBOXX2_DEVICE_LIST,EDIT, DELETE, CONFIG)
                }

                // type is matched as a string, so "34" matches but the number 34 would not.
                type == "34" -> {
                    mutableListOf(EDIT, DELETE, CONFIG, AUTH)
                }

                type == "54" -> {
                    mutableListOf(EDIT, DELETE, CONFIG)
                }

                type == "55" -> {
                    mutableListOf(EDIT, DELETE, CONFIG)
                }

                type == "44" -> {
                    mutableListOf(
                        EDIT,
                        DELETE,
                        CONFIG,
                        HOME,
                        LOOK_RF
                    )
                }
                type == "51" || type == "63" -> {
                    mutableListOf(EDIT, DELETE, CONFIG, DEVICE)
                }

                type == "62" -> {
                    mutableListOf(EDIT, DELETE)
                }
                type == "91" || type == "93" -> {
                    mutableListOf(EDIT, DELETE)
                }
                // The enum code is turned into a string before the comparison; for example, a code
                // of 5 would match the type "5".
                type == WifiType.Type.SHINEMASTER4G_X2.code.toString() ->{
                    mutableListOf(EDIT, DELETE)
                }
                else -> {
                    // Any type not matched above, including an unrecognised code, gets the default
                    // EDIT, DELETE, CONFIG.
                    mutableListOf(EDIT, DELETE, CONFIG)
                }
            }

        }

    }

}

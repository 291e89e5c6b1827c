/*
 * Shows a single-choice list of environment names with the gateway's current env checked. A tap
 * writes the chosen env back and closes the screen.
 */
package com.bridalix.arch.gateway

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter

/**
 * 网关环境切换：列出各环境，点选即切换，当前环境被选中。
 */
class MXGatewayActivity : AppCompatActivity() {

    /**
     * envs and names pair by index, so tapping position 3 writes env 3 and the row shows pre.
     */
    private val envs = intArrayOf(0, 1, 2, 3, 4, 5, 6)
    private val names = listOf("dev", "test1", "test2", "pre", "release", "production", "stable")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The gateway is fetched once and reused by the click listener.
        val gateway = MXGatewayRouter.get()
        val current = gateway.env
        val list = ListView(this)
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, names)
        list.setItemChecked(envs.indexOf(current), true)
        list.setOnItemClickListener { _, _, position, _ ->
            gateway.env = envs[position]
            finish()
        }
        setContentView(list)
    }
}

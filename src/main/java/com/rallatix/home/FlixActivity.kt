/*
 * Screen that inflates its view binding in onCreate and shows the binding's root as its content.
 */
package com.rallatix.home

import android.os.Bundle
import com.rallatix.databinding.ActivityFlixBinding
import com.rallatix.utils.BaseActivity

class FlixActivity : BaseActivity() {

    private lateinit var binding: ActivityFlixBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFlixBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}

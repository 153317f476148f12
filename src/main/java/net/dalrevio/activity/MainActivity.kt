/*
 * Hosts the main screen: a ViewPager2 of three fragments with icon tabs, a toolbar menu of outside
 * links and actions, and an exit dialog on Back. onCreate requests storage permissions if they are
 * missing, builds the tabs, sets up the toolbar and asks the rating prompt to show if its
 * conditions are met. It then starts ads through the consent callback. The banner view adsView is
 * shared by two pieces of code: the consent callback loads it, and the tab listener hides or shows
 * it.
 */
package net.dalrevio.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.menu.MenuBuilder
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.suddenh4x.ratingdialog.AppRating
import com.suddenh4x.ratingdialog.preferences.RatingThreshold
import net.dalrevio.R
import net.dalrevio.adapter.TabAdapter
import net.dalrevio.base.BaseActivity
import net.dalrevio.databinding.ActivityMainBinding
import net.dalrevio.fragment.FragmentBanner
import net.dalrevio.fragment.FragmentFavourite
import net.dalrevio.fragment.FragmentPfp
import net.dalrevio.utils.AdsConsent
import net.dalrevio.utils.AdsUtils
import pub.devrel.easypermissions.EasyPermissions

class MainActivity : BaseActivity<ActivityMainBinding>() {


    /**
     * Built by callFiveStarts; showIfMeetsConditions is the only call made on it afterwards.
     */
    private lateinit var ratingDialog: AppRating.Builder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!hasPermissions()) {
            // Uses request code 100 and an empty rationale. The call returns at once, so the tab
            // and toolbar setup below runs before the user answers.
            EasyPermissions.requestPermissions(
                this,
                "",
                100,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }

        setupTabView()
        binding.toolbar.title = getString(R.string.app_name)
        setSupportActionBar(binding.toolbar)

        callFiveStarts()

        // Ads start only inside the consent callback, whose argument goes to AdsUtils.init. The
        // banner load follows init in the same callback, so it never runs before init.
        AdsConsent.request(this) {
            App.log("init main")
            AdsUtils.init(this, it)
            AdsUtils.loadBanner(this, binding.adsView)
        }
    }

    private fun hasPermissions(): Boolean {
        return EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    private fun callFiveStarts() {
        // The prompt can show from the second launch, with no minimum number of days. To show
        // again it needs three more launches and two days. Ratings of four stars or more count as
        // high.
        ratingDialog = AppRating
            .Builder(this)
            .useGoogleInAppReview()
            .setMinimumLaunchTimes(2)
            .setMinimumDays(0)
            .setMinimumLaunchTimesToShowAgain(3)
            .setMinimumDaysToShowAgain(2)
            .setRatingThreshold(RatingThreshold.FOUR)

        ratingDialog.showIfMeetsConditions()
    }

    private fun setupTabView() {
        // Fragments are added in tab order. Positions 0, 1 and 2 must match the icon cases in the
        // mediator below and the position check in the tab listener.
        val tabAdapter = TabAdapter(supportFragmentManager, lifecycle)
        tabAdapter.addFragment(FragmentPfp())
        tabAdapter.addFragment(FragmentBanner())
        tabAdapter.addFragment(FragmentFavourite())

        binding.viewpager.adapter = tabAdapter
        // Swiping is disabled, so pages change only when a tab is tapped.
        binding.viewpager.isUserInputEnabled = false

        binding.viewPagerTab.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Hides the banner on position 1, the FragmentBanner page, and shows it on
                    // every other tab. A null tab is treated as not being position 1.
                    if (tab != null && tab.position == 1) {
                        binding.adsView.visibility = View.GONE
                    } else {
                        binding.adsView.visibility = View.VISIBLE
                    }
                }
                override fun onTabUnselected(tab: TabLayout.Tab?) { }
                override fun onTabReselected(tab: TabLayout.Tab?) { }
            }
        )

        // The when has no else branch, so a fourth fragment added to the adapter would get a tab
        // with no icon.
        TabLayoutMediator(binding.viewPagerTab, binding.viewpager) { tab, pos ->
            when (pos) {
                0 -> {
                    tab.icon = AppCompatResources.getDrawable(this, R.drawable.ic_home)
                }

                1 -> {
                    tab.icon = AppCompatResources.getDrawable(this, R.drawable.ic_view_list)
                }

                2 -> {
                    tab.icon = AppCompatResources.getDrawable(this, R.drawable.ic_favorite_fill)
                }
            }
        }.attach()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Only appcompat's MenuBuilder offers setOptionalIconsVisible, which makes icons appear in
        // the overflow list as well.
        if (menu is MenuBuilder) {
            menu.setOptionalIconsVisible(true)
        }
        val inflater = menuInflater
        inflater.inflate(R.menu.main_menu, menu)
        val size = menu!!.size()
        for (i in 0 until size) {
            val item = menu.getItem(i)
            val icon = item.icon
            // mutate gives each icon its own drawable state, so later changes to one icon do not
            // affect other users of the same resource.
            icon?.mutate()
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every item, including unknown ids, leads to a return of true, so no selection reaches
        // the superclass handler.
        when (item.itemId) {
            R.id.menu_rate -> {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                } catch (_: ActivityNotFoundException) {
                }
            }

            R.id.menu_share -> {
                val shareSubject = getString(R.string.app_name)
                // The body is the app name, a dash, then the store link; the subject comes
                // separately from share_text.
                val shareBody =
                    "$shareSubject - https://play.google.com/store/apps/details?id=$packageName"
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    getString(R.string.share_text)
                )
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                startActivity(
                    Intent.createChooser(
                        sharingIntent,
                        "Share With"
                    )
                )
            }

            R.id.menu_clear_cache -> {
                // Glide requires clearDiskCache to run off the main thread, so it runs on a worker
                // thread. The toast therefore appears at once, before the clear has finished.
                Thread {
                    Glide.get(this).clearDiskCache()
                }.start()
                App.toast("Cache cleared")
            }

            R.id.menu_privacy -> {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://${getString(R.string.site_domain)}/?app_id=${packageName}&fungsi=privacy")
                        )
                    )
                } catch (_: ActivityNotFoundException) {
                }
            }

            R.id.menu_dmca -> {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://${getString(R.string.site_domain)}/dmca.html")
                        )
                    )
                } catch (_: ActivityNotFoundException) {
                }
            }

            R.id.menu_contact -> {
                try {
                    // Builds a mailto link whose subject is email_subject, a dash, then the app
                    // name. Any exception is swallowed here, not only a missing mail app.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                "mailto:" + getString(R.string.email_dev) +
                                        "?Subject=" + getString(R.string.email_subject) + " - " + getString(
                                    R.string.app_name
                                )
                            )
                        )
                    )
                } catch (_: Exception) {
                }
            }
        }
        return true
    }

    @Deprecated("Deprecated in Java")
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        dialogExit()
    }

    /**
     * The dialog can be cancelled, so tapping outside it keeps the user on this screen. Yes tries
     * the market scheme first and falls back to the web store page when no app handles it. Exit
     * closes every activity in the task.
     */
    private fun dialogExit() {
        val activity = this
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("Like ${getString(R.string.app_name)}?")
        builder.setMessage(getString(R.string.dialog_exit))
            .setCancelable(true)
            .setPositiveButton(
                "Yes"
            ) { dialog, _ ->
                val intent = Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${activity.packageName}"))
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException){
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")))
                }
                dialog.dismiss()
            }
            .setNeutralButton(
                "Exit"
            ) { dialog, _ ->
                dialog.dismiss()
                activity.finishAffinity()
            }
        val dialog = builder.create()
        dialog.show()
    }
}

/*
 * Registers Koin definitions: viewModelModule builds each view model with constructor arguments
 * resolved by type through get(), and networkModule supplies the font API as one shared instance.
 * Every type that get() asks for must be defined in a loaded module, or resolution fails when the
 * view model is first requested.
 */
package app.di.modules

import android.os.Bundle

import com.bririvik.pfront.data.net.FontRetrofitServiceProvider
import com.bririvik.pfront.module.emote.EmoteClassifyListViewModel
import com.bririvik.pfront.module.emote.EmoteDetailViewModel
import com.bririvik.pfront.module.emote.EmoteListViewModel
import com.bririvik.pfront.module.emote.EmoteViewModel
import com.bririvik.pfront.module.home.FontDetailViewModel
import com.bririvik.pfront.module.home.FontListViewModel
import com.bririvik.pfront.module.home.HomeViewModel
import com.bririvik.pfront.module.main.HomeTabViewModel
import com.bririvik.pfront.module.mine.MineViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object AppModules {
    val viewModelModule = module {
        viewModel<HomeTabViewModel> { HomeTabViewModel(get()) }
        viewModel<HomeViewModel> { HomeViewModel(get()) }
        viewModel<EmoteViewModel> { EmoteViewModel(get(), get()) }
        viewModel<MineViewModel> { MineViewModel(get()) }
        // This and the next four view models need a Bundle passed as an injection parameter by the
        // caller; resolving without one fails.
        viewModel<FontListViewModel> { (bundle: Bundle) -> FontListViewModel(get(), bundle) }
        viewModel<FontDetailViewModel> { (bundle: Bundle) -> FontDetailViewModel(get(), bundle) }
        viewModel<EmoteListViewModel> { (bundle: Bundle) -> EmoteListViewModel(get(), get(), bundle) }
        viewModel<EmoteClassifyListViewModel> { (bundle: Bundle) -> EmoteClassifyListViewModel(get(), get(), bundle) }
        viewModel<EmoteDetailViewModel> { (bundle: Bundle) -> EmoteDetailViewModel(get(), bundle) }
    }

    // net 模块
    val networkModule = module {
        // Created on first request, then reused for every later get().
        single { FontRetrofitServiceProvider().getFontApi() }
    }
}

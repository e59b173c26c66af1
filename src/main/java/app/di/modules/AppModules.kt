package app.di.modules

import android.os.Bundle

import com.bririvik.pfront.data.net.FontRetrofitServiceProvider
import com.bririvik.pfront.module.emote.EmoteClassifyListViewModel
import com.bririvik.pfront.module.emote.EmoteDetailViewModel
import com.bririvik.pfront.module.emote.EmoteListViewModel
import com.bririvik.pfront.module.emote.EmoteViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object AppModules {
    val viewModelModule = module {
        viewModel<EmoteViewModel> { EmoteViewModel(get(), get()) }
        // The Bundle must be passed with parametersOf where the view model is requested; resolving
        // it without one fails, while the other arguments still come from this container.
        viewModel<EmoteListViewModel> { (bundle: Bundle) -> EmoteListViewModel(get(), get(), bundle) }
        viewModel<EmoteClassifyListViewModel> { (bundle: Bundle) -> EmoteClassifyListViewModel(get(), get(), bundle) }
        viewModel<EmoteDetailViewModel> { (bundle: Bundle) -> EmoteDetailViewModel(get(), bundle) }
    }

    // net 模块
    val networkModule = module {
        // Built once and shared by every get() that asks for this API type, so all view models use
        // one instance.
        single { FontRetrofitServiceProvider().getFontApi() }
    }
}

package app.di.modules

import android.os.Bundle

import com.bririvik.pfront.data.net.FontRetrofitServiceProvider
import com.bririvik.pfront.module.home.FontDetailViewModel
import com.bririvik.pfront.module.home.FontListViewModel
import com.bririvik.pfront.module.home.HomeViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object AppModules {
    val viewModelModule = module {
        viewModel<HomeViewModel> { HomeViewModel(get()) }
        // The Bundle must be passed with parametersOf where the view model is requested; resolving
        // it without one fails, while the other arguments still come from this container.
        viewModel<FontListViewModel> { (bundle: Bundle) -> FontListViewModel(get(), bundle) }
        viewModel<FontDetailViewModel> { (bundle: Bundle) -> FontDetailViewModel(get(), bundle) }
    }

    // net 模块
    val networkModule = module {
        // Built once and shared by every get() that asks for this API type, so all view models use
        // one instance.
        single { FontRetrofitServiceProvider().getFontApi() }
    }
}

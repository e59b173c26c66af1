package app.di.modules

import com.bririvik.pfront.data.net.FontRetrofitServiceProvider
import com.bririvik.pfront.module.mine.MineViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object AppModules {
    val viewModelModule = module {
        viewModel<MineViewModel> { MineViewModel(get()) }
    }

    // net 模块
    val networkModule = module {
        // Built once and shared by every get() that asks for this API type, so all view models use
        // one instance.
        single { FontRetrofitServiceProvider().getFontApi() }
    }
}

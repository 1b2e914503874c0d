/*
 * ViewModel that exposes the account config as read-only LiveData; it starts with a default
 * AccountConfig and nothing here sets another value.
 */
package model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * 持有账户设置的ViewModel
 */
public class AccountConfigModel extends ViewModel {
    private final MutableLiveData<AccountConfig> config = new MutableLiveData<>(new AccountConfig());

    public LiveData<AccountConfig> getConfig() {
        return config;
    }
}

package calvonex.skie.view_model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import calvonex.skie.model.ContentResponse;

import java.util.List;

public class PlayerViewModel extends ViewModel {

    private final MutableLiveData<List<ContentResponse.Data>> channelContent = new MutableLiveData<>();

    public LiveData<List<ContentResponse.Data>> getChannelContent() {
        return channelContent;
    }

    public void updateChannelContent(List<ContentResponse.Data> contents) {
        channelContent.setValue(contents);
    }
}

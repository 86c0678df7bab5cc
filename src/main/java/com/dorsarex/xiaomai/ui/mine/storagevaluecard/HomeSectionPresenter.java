/*
 * Loads home sections for a channel and shows them on the storage card view in three hops: the
 * repository callback, a mapping step on the work executor, and a post back to the UI executor.
 * StorageCardMapper turns the HomeSectionBean list into the list the view displays. A volatile
 * destroyed flag, set by destroy(), is checked just before the final view update.
 */
package com.dorsarex.xiaomai.ui.mine.storagevaluecard;

import com.dorsarex.xiaomai.model.CardRepository;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;
import com.dorsarex.xiaomai.model.executor.TaskExecutor;
import com.dorsarex.xiaomai.network.thread.MainThreadExecutor;
import com.dorsarex.xiaomai.ui.mine.storagevaluecard.StorageCardContract.StorageCardPresenter;
import com.dorsarex.xiaomai.ui.mine.storagevaluecard.StorageCardContract.StorageCardView;
import com.dorsarex.xiaomai.ui.mine.storagevaluecard.StorageCardSections.StorageCardMapper;

import java.util.List;

public class HomeSectionPresenter implements StorageCardPresenter {
    private StorageCardView view;
    private CardRepository repository;
    private TaskExecutor workExecutor;
    private MainThreadExecutor uiExecutor;

    /**
     * Written by destroy() and read inside the runnable posted to uiExecutor; volatile makes the
     * write visible across the threads the executors use.
     */
    private volatile boolean destroyed;

    public HomeSectionPresenter(StorageCardView view) {
        this.view = view;
        repository = new CardRepository();
        workExecutor = new TaskExecutor();
        uiExecutor = new MainThreadExecutor();
    }

    @Override
    public void loadSections(String channelCode) {
        repository.getHomeSections(1399, channelCode, new ResultCallback<List<HomeSectionBean>>() {
            @Override
            public void onSuccess(final List<HomeSectionBean> sections) {
                view.showLoadingView(false);
                // The mapping runs on workExecutor, and its result is then handed to uiExecutor so
                // the view is updated from the UI executor.
                workExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        final List ui = StorageCardMapper.toSections(sections);
                        uiExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                // The mapping can finish after destroy(), so its result is dropped
                                // here rather than shown on a torn-down view.
                                if (destroyed) {
                                    return;
                                }
                                view.showSections(ui);
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(msg);
                view.showEmptyState();
            }
        });
    }

    @Override
    public void destroy() {
        // The flag is set before disposing, so any mapping still in flight skips its view update.
        destroyed = true;
        repository.dispose();
    }
}

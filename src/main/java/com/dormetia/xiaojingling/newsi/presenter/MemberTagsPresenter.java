/*
 * Manages member tags through the memberTags endpoint, which is told what to do by a "type" code.
 * getMemberTagsList sends 3 with a memberId and getAllTagsList sends 4. addToMemberTag sends 1 and
 * removeMemberTags sends 2, each with a member and a crowd id. addTags creates a tag through
 * addMemberTags instead. Every method shows loading, drops merchantCode from the common parameters
 * and signs them. Results come back on the main thread to IMemberTagsView, and request errors are
 * left to XjlObserver.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.os.Handler;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.AddMemberTagInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberTagsInfo;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class MemberTagsPresenter extends XjlShhtPresenter<MemberTagsPresenter.IMemberTagsView> {

    /**
     * A response that is not a success only closes loading, with no toast or callback.
     */
    public void getMemberTagsList(String memberId) {
        showLoading();
        HashMap<String, String> map = initParameters();
        map.remove("merchantCode");
        map.put("type", "3");
        map.put("memberId", memberId);
        putSign(map);
        ApiFactory.getInstance().getMemberApi().memberTags(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<MemberTagsInfo>() {
                    @Override
                    public void onNext(MemberTagsInfo info) {
                        closeLoading();
                        if (info.isSucceed()) {
                            if (isViewAttached()) getView().getMemberTagsList(info.getMemberCrowd());
                        }
                    }
                });
    }

    public void getAllTagsList() {
        showLoading();
        HashMap<String, String> map = initParameters();
        map.remove("merchantCode");
        map.put("type", "4");
        putSign(map);
        ApiFactory.getInstance().getMemberApi().memberTags(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<MemberTagsInfo>() {
                    @Override
                    public void onNext(MemberTagsInfo info) {
                        closeLoading();
                        if (info.isSucceed()) {
                            if (isViewAttached()) getView().getAllTagsList(info.getMemberCrowd());
                        }
                    }
                });

    }

    //这里只直接添加， 最后根据服务端返回的ID，回调成功， 手动添加到列表中
    public void addTags(String tagName) {
        showLoading();
        HashMap<String, String> map = initParameters();
        map.remove("merchantCode");
        map.put("crowdName", tagName);
        putSign(map);
        ApiFactory.getInstance().getMemberApi().addMemberTags(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<AddMemberTagInfo>() {
                    @Override
                    public void onNext(AddMemberTagInfo stringBaseInfo) {
                        // Both branches close loading; the else branch covers a failed response
                        // and also a view that is no longer attached, and shows getErrMsg.
                        if (stringBaseInfo.succeed() && isViewAttached()) {
                            closeLoading();
                            //如果添加成功，直接加入到列表中
                            getView().addTagsSuccess(stringBaseInfo.getCrowdId(), tagName);
                        } else {
                            closeLoading();
                            showToast(stringBaseInfo.getErrMsg());
                        }
                    }
                });

    }

    /**
     * The int crowd id is sent as a string; id and position come back unchanged in the success
     * callback so the view can update that row.
     */
    public void addToMemberTag(String id, int crowid, int position) {
        showLoading();
        HashMap<String, String> map = initParameters();
        map.remove("merchantCode");
        map.put("type", "1");
        map.put("memberId", id);
        map.put("crowdId", String.valueOf(crowid));
        putSign(map);
        ApiFactory.getInstance().getMemberApi().memberTags(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<MemberTagsInfo>() {
                    @Override
                    public void onNext(MemberTagsInfo info) {
                        closeLoading();
                        if (info.succeed() && isViewAttached()) {
                            getView().addTagsMemberSuccess(id, position);
                        } else {
                            showToast(info.getErrMsg());
                        }
                    }
                });
    }

    /**
     * A successful removal reaches the view 1000 ms later.
     */
    public void removeMemberTags(int crowId, String id, int position) {
        showLoading();
        HashMap<String, String> map = initParameters();
        map.remove("merchantCode");
        map.put("crowdId", String.valueOf(crowId));
        map.put("memberId", id);
        map.put("type", "2");
        putSign(map);
        ApiFactory.getInstance().getMemberApi().memberTags(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<MemberTagsInfo>() {
                    @Override
                    public void onNext(MemberTagsInfo info) {
                        closeLoading();
                        if (info.succeed() && isViewAttached()) {
                            // The no-argument Handler binds to the main looper, because observeOn
                            // puts this callback there.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Attachment is checked again because the view may have gone
                                    // during the delay.
                                    if (isViewAttached()) getView().removeTagsSuccess(position);
                                }
                            }, 1000);
                        } else {
                            showToast(info.getErrMsg());
                        }
                    }
                });
    }

    public interface IMemberTagsView extends IView {

        void getMemberTagsList(List<MemberTagsInfo.MemberCrowdBean> memberTagsList);

        void getAllTagsList(List<MemberTagsInfo.MemberCrowdBean> memberTagsList);

        void addTagsSuccess(String crowdId, String tagName);

        void addTagsMemberSuccess(String id, int position);

        void removeTagsSuccess(int position);
    }
}

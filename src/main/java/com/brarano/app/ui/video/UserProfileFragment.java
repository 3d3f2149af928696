/*
 * Shows one anchor's profile: the AnchorProfile from the arguments fills a set of bound views, a
 * horizontal photo strip fed from VideoGameManager2's cache, and a looping intro video in
 * VGGsyVideoView. Control enters through onViewCreated and notifyVisible, which both go to
 * loadContentIfVisible: it starts playback when visible, then calls updateProfileUi. EventBus
 * handlers re-run parts of that path when relations, prices, record caches, photo lists, call
 * events or profile data change. The viewBound flag and the unbinder track the view's lifetime, so
 * bound views are touched only between onViewCreated and onDestroyView. isUserVisible is inherited
 * from BaseFragment and decides whether the info panels show or only the cover.
 */
package com.brarano.app.ui.video;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.FriendManager;
import com.brarano.app.protocol.UserProfile;
import com.brarano.app.share.ShareManager;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.GameRecordCache;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.VideoGameManager2;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.ChatSession;
import com.brarano.app.logic.videogame.model.VideoItem;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.adapter.VgPhotoListAdpater;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.dialog.DialogCallback2;
import com.brarano.app.ui.dialog.VideoGameDialogs;
import com.brarano.app.ui.video.view.VGGsyVideoView;
import com.brarano.app.ui.videogame.CallChatActivity;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.util.AsyncRunner;
import com.brarano.app.util.DisplayUtil;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.EventCallback;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.vikko.im.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人主页的片段。
 * 显示了个人的相信信息与个人的资料。
 */
public class UserProfileFragment extends BaseFragment {
	/**
	 * Filled by UserProfileFragment_ViewBinding when onViewCreated binds this fragment, and set
	 * back to null by unbind, so they may be used only while viewBound is true.
	 */
	VGGsyVideoView videoView;
	LinearLayout llInfo;
	TextView tvName;
	TextView tv_gift_count;
	TextView tv_id;
	TextView tvLocation;
	TextView tvIntro;
	LinearLayout llComments;
	RatingBar ratingbar;
	TextView tvCallTime;
	TextView tvGiftNum;
	TextView tvCardPrice;
	LinearLayout llInfoRight;
	RoundedImageView ivUserAvtar;
	RelativeLayout ivFollow;
	TextView tv_unfollow;
	ImageView tv_followed;
	RelativeLayout rlVideo;
	RecyclerView rvVideos;
	LinearLayout llChat;
	LinearLayout llGift;
	
    /**
     * Profile on display, set by newInstance or setUser and then replaced from the "user" argument
     * in onViewCreated; when null, most actions do nothing and updateProfileUi shows only the
     * cover.
     */
    private com.brarano.app.logic.videogame.model.AnchorProfile user;

    /**
     * Created lazily in setupPhotoList and cleared in onDestroyView; a non-null adapter means the
     * current RecyclerView already has its layout manager, decoration and adapter.
     */
    private VgPhotoListAdpater photoAdapter;

    /**
     * True from binding in onViewCreated until onDestroyView unbinds; guards the visibility
     * callbacks, which can arrive before or after the view exists.
     */
    private boolean viewBound;
    private ObjectAnimator coverAnimator;

    /**
     * Options builder applied once per video view in playVideo; releaseVideo resets it to null so
     * a later view gets its own build.
     */
    GSYVideoOptionBuilder videoPlayer = null;
    
	/**
	 * Video may play only when UserProfileManager reports being out of game and, when hosted by
	 * CallChatActivity, that activity allows playback; any other host allows it.
	 */
	private boolean isCallChatReady() {
		if(!UserProfileManager.getSingleton().isOutOfGame()) {// 必须是游戏外
			return false;
		}
		if(getHostActivity() != null && getHostActivity() instanceof CallChatActivity) {
			return ((CallChatActivity)getHostActivity()).canPlayVideo();
		} else {
			return true;
		}
	}
	
	/**
	 * Plays user.getVcrUrl() only when a profile exists and isCallChatReady agrees; playVideo
	 * itself ignores an empty url.
	 */
	private void playIfAllowed( ) {
		if(user != null && isCallChatReady()) {
			playVideo(user.getVcrUrl());
		}
	}

	/**
	 * Show type goes back to 0 before release because playVideo sets the static GSYVideoType show
	 * type to 4; the builder is dropped too, so the next view builds a new one.
	 */
	private void releaseVideo() {
		if(videoView != null) {
	        GSYVideoType.setShowType(0);
			videoView.release();
			videoPlayer = null;
		}
		videoView = null;
	}
	
	/**
	 * Returns null once the video view is released or unbound.
	 */
	private ImageView getCoverView() {
		if(videoView != null) {
			return videoView.getCoverImage();
		} 
		return null;
	}
    
    private void updatePlaceholders() {
    }
    
    /**
     * Looks up the list cached under (uid, "2", "1"); when nothing is cached, a refresh with the
     * same keys is requested. The uid is null when there is no profile.
     */
    private void ensureVideoListLoaded() {
		String uid = null;
		if(user != null) {
			uid = user.getUId();
		}
		ArrayList<VideoItem> items = VideoGameManager2.getSingleton().getCachedVideos(uid, "2", "" + 1);
		if(items == null) {
			// 没有就去请求吧。
			VideoGameManager2.getSingleton().refreshVideoList(uid, "2", "" + 1);
		}
    }

    /**
     * Hides both info panels and the video area, leaving the cover; used when the page is hidden
     * and for call events of type 3.
     */
    private void hideInfoPanels() {

        llInfoRight.setVisibility(View.GONE);
        llInfo.setVisibility(View.GONE);

        rlVideo.setVisibility(View.GONE);

    }

    private void reloadPlayback() {
        loadAndPlay();

    }
    private void reloadContent() {
		updateVideos();
    }
	
	private void loadAndPlay() {
        playIfAllowed();
	}
	
    /**
     * Adapter, layout manager and decoration are created once per created view. Adding the
     * decoration again on each call would stack the spacing.
     */
    private void setupPhotoList() {
        // Runs on every call, so the video area is hidden again each time the profile UI is
        // rebuilt.
        rlVideo.setVisibility( View.GONE );
        
        // A null adapter marks a fresh view, since onDestroyView clears it; later calls skip this
        // block and only refresh the data.
        if(photoAdapter == null) {
        	photoAdapter = new VgPhotoListAdpater(getContext());
        	CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getContext(),
        			LinearLayoutManager.HORIZONTAL, false);
            rvVideos.setLayoutManager(layoutManager);
            rvVideos.addItemDecoration(new PhotoListSpacingDecoration(photoAdapter));
            rvVideos.setAdapter(photoAdapter);
        	
        	// Tapping an item opens the short-video page at that index through openPhotoVideo.
        	photoAdapter.setOnPhotoClickListener(new VgPhotoListAdpater.OnPhotoClickListener() {

				@Override
				public void onPhotoClick(int position) {
					openPhotoVideo(position);
				}
        	});
        }

        // Shows whatever is cached now, then requests the list if the cache is empty.
        refreshPhotoList();
        ensureVideoListLoaded();
    }

    /**
     * Returns false without touching views before binding. Otherwise it starts playback first, and
     * only when visible, then always rebuilds the profile UI, which shows just the cover when the
     * page is hidden.
     */
    private boolean loadContentIfVisible() {
        if (!viewBound) {
            return false;
        }

        if (isUserVisible) {
            reloadPlayback();
        }

        updateProfileUi();

        return true;
    }
	
	private void pauseVideo() {
		if(videoView != null) {
			videoView.pauseVideo();
		}
	}
	
	private void stopAnimation() {

		if(coverAnimator != null) {
			coverAnimator.end();
		}
	}

	/**
	 * Has two modes. With no profile, or while hidden, only the cover with the head image shows.
	 * Otherwise every info field, the followed-state controls, the price, the photo strip and the
	 * follow button are refreshed from the profile. It is called on becoming visible, for call
	 * events of type 4 and for profile events of code 20.
	 */
	private void updateProfileUi() {
		AnchorProfile profile = user;
		String headUrl = profile != null ? profile.getHeadImg() : null;

		if (profile == null || !isUserVisible) {
			llInfoRight.setVisibility( View.GONE );
			llInfo.setVisibility( View.GONE );

			rlVideo.setVisibility( View.GONE );
			getCoverView( ).setVisibility( View.VISIBLE );

			ImageLoader.getInstance().loadIntoView(getCoverView( ), headUrl, R.drawable.host_c_bg);
		} else {
			llInfoRight.setVisibility( View.VISIBLE );
			llInfo.setVisibility( View.VISIBLE );

            boolean isFollowed = profile.isFollowed();
            String name = profile.getNickName();
			String loaction = profile.getLocation();
			String intro = profile.getSignature();
			float rate = profile.getScoreRounded();
			boolean auth = profile.isIdentityVerified();
            int giftCount = profile.getGiftCount();
			// For uid 42 the id label reads "ID 42"; the appraise count becomes the text shown in
			// tvCallTime.
			String sID = "ID " + profile.getUId();
			String sTalkTime = "" + profile.getAppraiseCnt();
			
			getCoverView( ).setVisibility( View.VISIBLE );

			ImageLoader.getInstance().loadIntoView(getCoverView( ), headUrl, R.drawable.host_c_bg);

			// Any gender value other than 1 picks the female default avatar; 1 keeps the male one.
			int headBack = R.drawable.def_header_icon_150_man;
			if(profile != null && profile.getGender()!= 1) { // 女生的默认图像
				headBack = R.drawable.def_header_icon_150_female;
			}
			
			// The head url is loaded twice, as the large cover and into the round avatar with the
			// gender-based placeholder.
			ImageLoader.getInstance().loadPlaceholder(ivUserAvtar, headUrl, headBack);
			updatePlaceholders();

            // 显示查询结果
            name = (name == null ? "" : name);
			tvName.setText(name);
			tv_gift_count.setText("" + giftCount);
			tv_id.setText(sID);
			if(!StringUtils.isEmpty(loaction)) {
				tvLocation.setText(loaction);
				tvLocation.setVisibility(View.GONE);
			} else {
				tvLocation.setVisibility(View.GONE);
			}
			
			if(auth) {
				llComments.setVisibility(View.GONE);
			} else {
				llComments.setVisibility(View.GONE);
			}
			
			// An empty signature falls back to a text chosen by identity verification:
			// signature_empty when verified, unhost_signature_empty otherwise.
			if(!StringUtils.isEmpty(intro)) {
				tvIntro.setText(intro); 
			} else {
				if(auth) {
					tvIntro.setText(R.string.signature_empty);
				} else {
					tvIntro.setText(R.string.unhost_signature_empty);
				}
			}
			
	        // When followed, tvIntro and the price label get the host_in_icon_re drawable on their
	        // right. Tapping the intro opens the signature dialog for VideoGameCallManager's
	        // current user and saves its "input" result through
	        // UserProfileManager.updateSignature.
	        if(isFollowed) { //	已经是好友产生的效果
	        	Drawable drawable = getResources().getDrawable(R.drawable.host_in_icon_re);
	        	// Bounds must be set by hand because setCompoundDrawables draws with the
	        	// drawable's current bounds, which start empty.
	        	drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
	        	tvIntro.setCompoundDrawables(null, null, drawable, null);
	        	
	        	tvIntro.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						AnchorProfile profile = VideoGameCallManager.getSingleton().getCurrentUser();
						VideoGameDialogs.showVideoGameSignature(getHostActivity(), profile, new DialogCallback2() {

							@Override
							public void onResult(int resultCode, DialogResult result) {
								String signature = result.get("input", String.class);

								UserProfileManager.getSingleton().updateSignature(signature);
							}});

					}
				});

	        	// The price dialog's result is not used here; tvCardPrice text is set only in this
	        	// method and in onVideoGameMgrEvent.
	        	setPriceClickListener(new View.OnClickListener() {

    				@Override
    				public void onClick(View v) {
    					AnchorProfile profile = VideoGameCallManager.getSingleton().getCurrentUser();
						VideoGameDialogs.showVideoGamePrice(getHostActivity(), profile, new DialogCallback2() {

							@Override
							public void onResult(int resultCode, DialogResult result) {
							}

						});
    				}
                });

	        	Drawable drawable3 = getResources().getDrawable(R.drawable.host_in_icon_re);
	        	// A left bound of 6 with the right edge at the minimum width makes the drawn icon
	        	// 6 px narrower than its natural width.
	        	drawable3.setBounds(6,0,drawable3.getMinimumWidth(),drawable3.getMinimumHeight());
	        	tvCardPrice.setCompoundDrawables(null, null, drawable3, null);
				
	        	llChat.setVisibility(View.GONE);
	        	llChat.setVisibility( View.GONE  );
	        } else {	// 没有关注的效果
	        	// Drawable and listener are cleared explicitly so a view that showed the followed
	        	// state earlier does not keep it.
	        	tvIntro.setCompoundDrawables(null, null, null, null);
	        	tvIntro.setOnClickListener(null);
	        	
	        	setPriceClickListener(null);

	        	tvCardPrice.setCompoundDrawables(null, null, null, null);
				
	        	llChat.setVisibility(View.VISIBLE);
	        	llGift.setVisibility(View.VISIBLE);
	        }
			
			// A null or empty price or unit becomes "", so hasPrice is true when either part has
			// text; for example, price "30" with no unit gives "30".
			String price = profile.getPrice();
			String unit = profile.getPriceUnit();

			price = StringUtils.isEmpty(price) ? "" : price;
			unit = !StringUtils.isEmpty(unit) ? unit : "";
			boolean hasPrice = !StringUtils.isEmpty(price + unit);
			if(!hasPrice) {
				updatePriceVisibility(View.GONE, auth);
			} else {
				tvCardPrice.setText(price + unit);
				updatePriceVisibility(View.VISIBLE, auth);
			}

			tvCallTime.setText(sTalkTime);
			ratingbar.setRating(rate);

            // The photo strip is set up only in this branch, so the adapter is first created when
            // a visible profile is shown.
            reloadContent();
            setupPhotoList();
            
            // 先检查是否我的好友，然后再处理点赞
            updateFollowButton(FriendManager.getSingleton().isLikedUser(profile.getUId()));
		}
	}

    /**
     * 刷新视频列表
     */
    private void refreshPhotoList() {
        // Does nothing until setupPhotoList has created the adapter; then it hands the adapter the
        // current cache result for this uid, null included.
        if(photoAdapter != null) {

			String uid = null;
			if(user != null){
				uid = user.getUId();
			}

			ArrayList<VideoItem> items = VideoGameManager2.getSingleton().getCachedVideos(uid, "2", "" + 1 );
			photoAdapter.setPhotos( items );
	        photoAdapter.notifyDataSetChanged();
	        
	        int num = photoAdapter.getItemCount();
	        String sTitle = StringUtils.format(ResourceUtils.getString(R.string.private_video_num), "" + num);
	        
        }
    }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binding must come before loadContentIfVisible, which touches the bound views; viewBound
		// marks them usable.
		unbinder = ButterKnife.bind(this, view);
		viewBound = true;

		// The argument replaces any profile given through setUser; with no "user" entry, user
		// becomes null.
		user = (com.brarano.app.logic.videogame.model.AnchorProfile) getArguments().getSerializable("user");
		if(user != null) {
			// Asks GameRecordCache for this uid's records; updates come back as CacheUpdateEvent
			// in onVGRecvListMgrEvent.
			GameRecordCache.getSingleton().requestRecords( user.getUId());
		}
		
		loadContentIfVisible();
	}

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

	@Override
	protected void notifyVisible() {
		loadContentIfVisible();
	}

	@Override
	protected void onUserHidden() {
		
		// Acts only when bound and still flagged visible: it hides the panels and pauses playback
		// without releasing the player.
		if(viewBound && isUserVisible) {
			this.hideInfoPanels();
			
			pauseVideo();
		}
	}

	public void onClickIvUserAvtar() {
	}

    @Override
    public void onDestroyView() {
        // Releases the player and drops the adapter so the next view gets a full setup; viewBound
        // is cleared only when an unbinder existed, and stopAnimation runs in every case.
        super.onDestroyView();

        if (viewBound) {
			releaseVideo();
			photoAdapter = null;

			if(unbinder != null) {
				unbinder.unbind();
				unbinder = null;
				viewBound = false;
			}
        }

        stopAnimation();
    }
    
	@Override
	public void onPause() {
		super.onPause();
		
		// Only pauses; playback restarts through the play path or a call event of type 2.
		pauseVideo();
	}

    private void updateVideos(){
    }

    /**
     * Uses the same "2" and "1" values as the cached list, so the page opened and the strip refer
     * to the same list; the index is passed as text.
     */
    private void openPhotoVideo( int index ){
		if(user != null) {
			PageRouter.openShortVideo(user.getUId(), "" + index,
					"2", "" + 1, null, true);
		}
    }

    /**
     * 私秘照片列表的圈间空设置
     */
	private class PhotoListSpacingDecoration extends RecyclerView.ItemDecoration {
		/**
		 * Spacing for the horizontal strip: no vertical offset, one spacing before each item and
		 * two at the outer ends. With three items and a spacing of 30 px (10 dp at density 3), the
		 * left offsets are 60, 30 and 30 and the right offsets are 0, 0 and 60.
		 */
		private VgPhotoListAdpater adapter;
        private int spacing;

        public PhotoListSpacingDecoration(VgPhotoListAdpater adapter) {
            this.adapter = adapter;
            this.spacing = DisplayUtil.dpToPx(10.0F);
        }
        
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // 竖直都不移动
            outRect.top = 0;
            outRect.bottom = 0;
            
            // 水平间隔为间边加间隔，否则只有间隔
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.left = spacing * 2;
            } else {
                outRect.left = spacing;
            }
            
            // The adapter count is read on each layout, so the last item gets the end spacing even
            // after the list changes.
            if (adapter != null && position == adapter.getItemCount() - 1) {
                outRect.right = spacing * 2;
            } else {
                outRect.right = 0;
            }
        }
	}
	
    /**
     * Opens a chat with a session built from the shown profile; does nothing without a profile.
     */
    public void onClickChat() {
		if(user != null) {
			PageRouter.openChatWithUser(ChatSession.fromProfile(user));
		}
    }

    
    /**
     * 点按关注
     */
    public void onClickIvFollow() {
		// If FriendManager already likes the uid, only that user's info is fetched. Otherwise a
		// UserProfile carrying the uid, nickname and head url becomes FriendManager's current
		// user.
		if(user != null) {
			String uid = user.getUId();
			// 先检查是否好友
			if(FriendManager.getSingleton().isLikedUser(uid)) {
				// 已经是好友，需要取消
				FriendManager.getSingleton().fetchUserInfo(uid);
			} else {
		        UserProfile profile = new UserProfile();
				if(user != null) {
					profile.uid = user.getUId();
		            profile.nickName = user.getNickName();
		            profile.headerUrl = user.getHeadImg();
				} else {
					profile.uid = uid;
				}

		        // 新建关注对象
		        FriendManager.getSingleton().setCurrentUser(profile);
			}
		}
    }

    /**
     * The null check covers calls after unbind. A followed profile hides the follow control
     * entirely. Otherwise the control shows tv_followed when likedUser is true and tv_unfollow
     * when it is false. The two flags come from different sources: isFollowed from the profile,
     * likedUser from FriendManager or a relation event.
     */
    private void updateFollowButton(boolean likedUser) {
		if(ivFollow != null) {
			
			if(user != null && user.isFollowed()) {	// 正关注
				ivFollow.setVisibility(View.GONE);
			} else {
				ivFollow.setVisibility(View.VISIBLE);
				if(likedUser) {	// 喜欢视频，已经关注
					tv_followed.setVisibility(View.VISIBLE);
					tv_unfollow.setVisibility(View.GONE);
				} else {
					tv_followed.setVisibility(View.GONE);
					tv_unfollow.setVisibility(View.VISIBLE);
				}
			}
		}
    }
    
    public void onClickShare() {
		// Sharing is offered only when the profile has a video url; the whole profile is passed to
		// ShareManager.
		if(user != null && user.getVcrUrl() != null) {
			ShareManager.getInstance().shareProfile(getHostActivity(), user, null );
		}
    }

    /**
     * Posts a ProfileActionEvent of type 1 for subscribers outside this class; both llComments and
     * the rating bar call it.
     */
    public void onClickTvJudgePeopleNum(){
		// 点评
		ProfileActionEvent e = new ProfileActionEvent();
		e.setType(1);
		EventBus.getDefault().post(e);
    }
    
    /**
     * Posts type 3 from the gift entry.
     */
    public void onClickTvGiftNum() {
		// 查看礼物清单  
		ProfileActionEvent e = new ProfileActionEvent();
		e.setType(3);
		EventBus.getDefault().post(e);
    }

    /**
     * Stores the profile both in the argument bundle, which is read back in onViewCreated and kept
     * by Android when the fragment is re-created, and in the field for use before the view exists.
     * A null user leaves the bundle without a "user" key.
     */
    public static UserProfileFragment newInstance(AnchorProfile user) {
    	UserProfileFragment result = new UserProfileFragment();
        Bundle bundle = new Bundle();

        if(user != null) {
	        bundle.putSerializable("user", user);
		}

		result.user = user;
        result.setArguments(bundle);

        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are not resolved against the
        // container.
        View rootView = inflater.inflate(R.layout.user_profile_fragment, null);
        return rootView;
    }

    /**
     * Returned by ButterKnife.bind; unbinding nulls every view field, and onDestroyView clears it
     * together with viewBound.
     */
    private Unbinder unbinder;

	/**
	 * Sets only the field: the UI changes at the next updateProfileUi, and onViewCreated replaces
	 * the value from the arguments.
	 */
	public void setUser(AnchorProfile user) {
		this.user = user;
	}
    
    /**
     * An empty url does nothing. Otherwise it sets the show type to 4 and applies options to
     * videoView once: touch gestures off, looping, caching while playing. Playback then starts 500
     * ms later. Because options are built only when videoPlayer is null, a later call with a
     * different url only resumes the existing setup. The delayed task checks videoView again
     * because the view may be released in the meantime.
     */
    private void playVideo(String url) {
        if(StringUtils.hasText(url)) {

        	GSYVideoType.setShowType(4);

			if(videoPlayer == null) {
	            videoPlayer =  new GSYVideoOptionBuilder();

	        	videoPlayer.setIsTouchWiget(false)
		                .setUrl(url)
		                .setVideoTitle("")
		                .setCacheWithPlay(true)
		                .setRotateViewAuto(false)
		                .setHideKey(true)
		                .setLooping(true)
						.setNeedShowWifiTip(false)
						.setShowFullAnimation(false)
		                .setSoundTouch(false)
		                .setIsTouchWiget(false)
		                .setShowPauseCover(false)
		                .setIsTouchWigetFull(false)
						.setNeedLockFull(true)
		                .setVideoAllCallBack(new GSYSampleCallBack() {
		                	@Override
		                	public void onPrepared(String url, Object... objects) {
		                		super.onPrepared(url, objects);

		                	}

		                	@Override
		                	public void onQuitFullscreen(String url, Object... objects) {
		                		super.onQuitFullscreen(url, objects);
		                	}

		                	@Override
		                	public void onEnterFullscreen(String url, Object... objects) {
		                		super.onEnterFullscreen(url, objects);

		                	}
		                })
	        	        .build(videoView);
			}
	        
	        AsyncRunner.runDelayed(500L, new EventCallback() {
				@Override
				public void onEvent(Object... objects) {
					if(videoView != null) {
				        videoView.playOrResume();
					}
				}
	        });
         }
    }


	/**
	 * Carries only an int type; this class posts 1 from the comment and rating controls and 3 from
	 * the gift entry.
	 */
	public static class ProfileActionEvent{

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		private int type;
    }

	private void updatePriceVisibility(int visibility, boolean auth) {
		tvCardPrice.setVisibility(View.GONE);

		if(MeowApp.getInstance().isReleaseBuild() || !auth) {
			tvCardPrice.setVisibility(View.GONE);
		}

	}
	
	// 收费设置
	private void setPriceClickListener(View.OnClickListener lsn) {
		// Release builds get no click handler whatever is passed; other builds install the given
		// listener, and null removes it.
		if(!MeowApp.getInstance().isReleaseBuild()) {
        	tvCardPrice.setOnClickListener(lsn);
		} else {	// 正式版不开放
        	tvCardPrice.setOnClickListener(null);
		}
	}

	@Subscribe
	public void onRecvRelation(FriendManager.MessageEvent evt) {
		// Only events for the shown uid apply. Code 136 supplies the liked flag directly, code 135
		// makes the fragment ask FriendManager again, and other codes are ignored.
		if(evt.uid != null && user != null && user.getUId() != null &&
				user.getUId().equals(evt.uid)) {
			if(evt.getCode() == 136) {
				updateFollowButton( evt.liked);
			} else if(evt.getCode() == 135) {
				updateFollowButton(FriendManager.getSingleton().isLikedUser(evt.uid));
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onVideoGameMgrEvent(VideoGameCallManager.CallDataEvent evt) {
		// Only code 110 with result 0 updates the label, joining the current user's price and unit
		// from VideoGameCallManager.
		if(evt != null && evt.getCode() >= 0 && evt.getCode() == 110 && evt.getResult() == 0) {
			AnchorProfile retUser = VideoGameCallManager.getSingleton().getCurrentUser();
			if(retUser != null) {
				tvCardPrice.setText(new StringBuilder().append(retUser.getPrice()).append(retUser.getPriceUnit()));
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onVGRecvListMgrEvent(GameRecordCache.CacheUpdateEvent evt) {
		if(evt == null) {
			return;
		}
		
		String uid = null;
		if(user != null) {
			uid = user.getUId();
		}

		// Only code 151 for this uid leads to updateVideos.
		if(evt.getCode() == 151
				&& uid != null
				&& evt.uid != null
				&& evt.uid.equals(uid)
				) {
			updateVideos();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onVGPhotoListMgrEvent(VideoGameManager2.VideoResult evt) {
		if(evt == null) {
			return;
		}

		String uid = null;
		if(user != null) {
			uid = user.getUId();
		}

		// Only code 178 for this uid reloads the strip from the cache.
		if(evt.getCode() == 178
				&& uid != null
				&& evt.ownerId != null
				&& evt.ownerId.equals(uid)
				) {
			refreshPhotoList();
		}
	}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadVideoEvent(CallChatActivity.CallEventMessage event) {
        if(event != null) {
        	// Type 1 pauses, 2 plays the url in the event data but only for a visible, followed
        	// profile, 3 hides the info panels, and 4 rebuilds the profile UI; other types are
        	// ignored. Type 2 does not go through isCallChatReady.
        	int type = event.getEventType();
        	if(type == 1) {
        		this.pauseVideo();
        	} else if(type == 2) {
        		if(isUserVisible
        				&& user != null
        				&& user.isFollowed() ) {
	        		playVideo(event.getEventData());
        		}
        	} else if(type == 3) {
        		this.hideInfoPanels();
        		
        	} else if(type == 4) {
        		updateProfileUi();
        	}
        }
    }

    // 主播个人资料变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileMgrEvent(UserProfileManager.ProfileEvent evt) {
    	// Only code 20 triggers a rebuild; the non-negative check is already implied by that.
    	if(evt != null && evt.getCode() >= 0 && evt.getCode() == 20) {
    		updateProfileUi();
    	}
    }
}

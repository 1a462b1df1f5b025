/*
 * Feeds a ListView with search results taken from SearchInfo.uiDatas. Each element is either a
 * SearchInfo.TypeInfo group header, a List of SearchItemBean users, or a single SearchItemBean.
 * getItemViewType maps each element to one of nine view types. When no row can be reused,
 * createHolder builds the matching ItemBinder, which getView stores as the row's tag and binds on
 * every call. The keyword and highlight colour are static fields shared by every instance and
 * every holder, so setKeywordText and the more links always use whatever setKeyword stored last.
 * Until setKeyword runs, keyword is null.
 */
package com.drarelor.android.part.search;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.domain.search.SearchInfo;
import com.drarelor.android.kit.domain.search.SearchItemBean;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.WebUtils;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.view.FollowUnFollowButtonView;
import com.drarelor.android.kit.view.UserIdentityAvatarView;
import com.drarelor.android.kit.view.UserIdentityAvatarView110px;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

import java.util.List;

/**
 * Adapter for a mixed search result list whose items are group headers, lists of users and single
 * search beans. Each item is mapped to one of nine view types, and a holder type is bound for
 * each.
 */
public class SeachExAdapter extends BaseAdapter {
    /**
     * Shared by every adapter instance. All holders read it through setKeywordText and the more
     * click handlers. It is null until setKeyword is called.
     */
    private static String keyword;
    /**
     * Reset from R.color.base each time an adapter is constructed. It is static so the static
     * holder classes can reach it.
     */
    private static int baseColor;

    /**
     * TYPE_* values are the content codes carried in SearchItemBean.type and TypeInfo.type.
     * getItemViewType maps only some of them to row layouts; the others fall back to
     * VIEW_TYPE_GROUP.
     */
    public static final int TYPE_ARTICLE = 1;// 文章
    public static final int TYPE_CODE_2 = 2;
    public static final int TYPE_QUESTION = 3;// 问题
    public static final int TYPE_CODE_4 = 4;
    public static final int TYPE_AUDIO = 5;// 音频
    public static final int TYPE_CODE_6 = 6;
    public static final int TYPE_CODE_7 = 7;
    public static final int TYPE_CODE_8 = 8;
    public static final int TYPE_CODE_9 = 9;
    public static final int TYPE_TEST = 10;// 测试
    public static final int TYPE_USER = 11;// 用户


    public static final int TYPE_ARTICLE_PLAYED = 12;// 相关音频
    public static final int TYPE_PRODUCTS = 13;//  相关产品

    /**
     * View types must stay in the range 0 to getViewTypeCount() - 1, which is 0..8 here. ListView
     * uses them as indexes into its recycle pools.
     */
    public static final int VIEW_TYPE_GROUP = 0;// 分组
    public static final int VIEW_TYPE_USER = 1;// 用户
    public static final int VIEW_TYPE_ARTICLE = 2;// 文章
    public static final int VIEW_TYPE_QUESTION = 3;// 问答
    public static final int VIEW_TYPE_TEST = 4;// 测试
    public static final int VIEW_TYPE_AUDIO = 5;// 音频
    public static final int VIEW_TYPE_ARTICLE_PLAYED = 6;// 相关音频

    /**
     * These two are private while the other view types are public. Their values 7 and 8 complete
     * the 0 to 8 range that getViewTypeCount reports.
     */
    private static final int VIEW_TYPE_PRODUCTS = 7;// 相关产品
    private static final int VIEW_TYPE_USER_ITEM = 8;// 用户详情

    /**
     * Raw list of mixed element kinds. It is the same list object as info.uiDatas, not a copy, so
     * changes made to that list show after notifyDataSetChanged.
     */
    private List items;

    private Activity activity;

    private SearchInfo info;
    private ListView listView;

    /**
     * Keeps a reference to searchDatas.uiDatas and resets the shared baseColor for all instances.
     * A null searchDatas fails on the field read.
     */
    public SeachExAdapter(Activity activity, SearchInfo searchDatas, ListView listView) {
        this.activity = activity;
        this.info = searchDatas;
        this.items = searchDatas.uiDatas;
        this.listView = listView;
        baseColor = UiUtils.getColor(R.color.base);

    }

    /**
     * Strips HTML from title, then asks StringUtils.highlightText to mark the shared keyword in
     * baseColor. Every holder uses this for titles, names and content text.
     */
    public static void setKeywordText(TextView tvTitle, String title) {
        StringUtils.highlightText(tvTitle, WebUtils.stripHtml(title), keyword, baseColor);
    }


    /**
     * Header row for one group of results. It shows "相关" followed by the group's typeStr, plus a
     * more button that opens the full results for that group's type.
     */
    class MyGroupHolder extends ItemBinder<SearchInfo.TypeInfo> {
        @Bind(R.id.tv_type)
        TextView tvType;
        @Bind(R.id.btn_more)
        TextView btnMore;


        @Override
        public void inflateView() {
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.search_item_group, null);
        }

        @Override
        public void onBind(final Activity activity, final SearchInfo.TypeInfo typeInfo) {
            super.onBind(activity, typeInfo);
            tvType.setText("相关" + typeInfo.typeStr);

            // Visibility is set back to VISIBLE first because a recycled header may still be GONE
            // from an earlier group. The button then hides for the user group, whose three-user
            // row has its own more link, or when hasMore is false. Example: type 11 with hasMore
            // true still ends GONE.
            btnMore.setVisibility(View.VISIBLE);
            if (typeInfo.type == TYPE_USER) {
                btnMore.setVisibility(View.GONE);
            }
            if (!typeInfo.hasMore) {
                btnMore.setVisibility(View.GONE);
            }

            // The listener captures this group's typeInfo and is replaced on every bind, so a
            // recycled header opens the type it now shows.
            btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openSearchResults(activity, keyword, typeInfo.type);
                }
            });
        }
    }

    /**
     * 用户
     */
    class UserHolder extends ItemBinder<List<SearchItemBean>> {

        @Bind(R.id.ll_user_1)
        LinearLayout llUser1;
        @Bind(R.id.ll_user_2)
        LinearLayout llUser2;
        @Bind(R.id.ll_user_3)
        LinearLayout llUser3;
        @Bind(R.id.ll_more)
        LinearLayout llMore;
        @Bind(R.id.iv_avatar1)
        UserIdentityAvatarView110px ivAvatar1;
        @Bind(R.id.tv_name1)
        TextView tvName1;
        @Bind(R.id.iv_avatar2)
        UserIdentityAvatarView110px ivAvatar2;
        @Bind(R.id.tv_name2)
        TextView tvName2;
        @Bind(R.id.iv_avatar3)
        UserIdentityAvatarView110px ivAvatar3;
        @Bind(R.id.tv_name3)
        TextView tvName3;

        /**
         * Kept from the last onBind. The click handlers use the values they captured and the
         * activity parameter, not these fields.
         */
        List<SearchItemBean> users;
        Activity activity;


        @Override
        public void inflateView() {
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_my_search_user, null);
        }

        @Override
        public void onBind(final Activity activity, List<SearchItemBean> users) {
            super.onBind(activity, users);
            this.activity = activity;
            this.users = users;
            // The slot layout follows the list size. 0 hides all three slots, 1 and 2 fill that
            // many slots, and 3 or more fill all three and show the more link. Example: 5 users
            // show the first three plus a more link.
            int size = users.size();

            // Hidden up front so that a row with fewer than three users never shows the more link,
            // even when it reuses a row that had three.
            llMore.setVisibility(View.GONE);

            switch (size) {

                // Nothing is bound here, so the slot views keep what a recycled row last set, but
                // all three are hidden.
                case 0:
                    llUser1.setVisibility(View.GONE);
                    llUser2.setVisibility(View.GONE);
                    llUser3.setVisibility(View.GONE);

                    break;
                case 1:
                    llUser1.setVisibility(View.VISIBLE);
                    llUser2.setVisibility(View.GONE);
                    llUser3.setVisibility(View.GONE);
                    final SearchItemBean userItem1 = users.get(0);
                    ivAvatar1.setAvatar(userItem1.picture, userItem1.showRole + "");
                    setKeywordText(tvName1, userItem1.title);

                    // showRole and id are joined with an empty string to pass them as Strings.
                    Navigator.bindChatClick(activity, userItem1.showRole + "", userItem1.id + "", llUser1);
                    break;
                case 2:
                    llUser1.setVisibility(View.VISIBLE);
                    llUser2.setVisibility(View.VISIBLE);
                    llUser3.setVisibility(View.GONE);
                    final SearchItemBean userItem2_1 = users.get(0);
                    ivAvatar1.setAvatar(userItem2_1.picture, userItem2_1.showRole + "");
                    setKeywordText(tvName1, userItem2_1.title);

                    final SearchItemBean userItem2_2 = users.get(1);
                    ivAvatar2.setAvatar(userItem2_2.picture, userItem2_2.showRole + "");
                    setKeywordText(tvName2, userItem2_2.title);
                    Navigator.bindChatClick(activity, userItem2_1.showRole + "", userItem2_1.id + "", llUser1);
                    Navigator.bindChatClick(activity, userItem2_2.showRole + "", userItem2_2.id + "", llUser2);
                    break;
                // Case 3 and the default case run the same steps. A longer list still shows only
                // its first three users and leaves the rest to the more link.
                case 3:
                    llUser1.setVisibility(View.VISIBLE);
                    llUser2.setVisibility(View.VISIBLE);
                    llUser3.setVisibility(View.VISIBLE);
                    final SearchItemBean user3Item1 = users.get(0);
                    ivAvatar1.setAvatar(user3Item1.picture, user3Item1.showRole + "");
                    setKeywordText(tvName1, user3Item1.title);

                    final SearchItemBean user3Item2 = users.get(1);
                    ivAvatar2.setAvatar(user3Item2.picture, user3Item2.showRole + "");
                    setKeywordText(tvName2, user3Item2.title);

                    final SearchItemBean user3Item3 = users.get(2);
                    ivAvatar3.setAvatar(user3Item3.picture, user3Item3.showRole + "");
                    setKeywordText(tvName3, user3Item3.title);

                    Navigator.bindChatClick(activity, user3Item1.showRole + "", user3Item1.id + "", llUser1);
                    Navigator.bindChatClick(activity, user3Item2.showRole + "", user3Item2.id + "", llUser2);
                    Navigator.bindChatClick(activity, user3Item3.showRole + "", user3Item3.id + "", llUser3);
                    llMore.setVisibility(View.VISIBLE);
                    llMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The shared keyword is read when tapped, not when bound, so a later
                            // setKeyword changes what this link searches for.
                            Navigator.openSearchResults(activity, keyword, TYPE_USER);
                        }
                    });
                    break;
                default:
                    llUser1.setVisibility(View.VISIBLE);
                    llUser2.setVisibility(View.VISIBLE);
                    llUser3.setVisibility(View.VISIBLE);
                    final SearchItemBean userItem31 = users.get(0);
                    ivAvatar1.setAvatar(userItem31.picture, userItem31.showRole + "");
                    setKeywordText(tvName1, userItem31.title);

                    final SearchItemBean userItem32 = users.get(1);
                    ivAvatar2.setAvatar(userItem32.picture, userItem32.showRole + "");
                    setKeywordText(tvName2, userItem32.title);

                    final SearchItemBean userItem33 = users.get(2);
                    ivAvatar3.setAvatar(userItem33.picture, userItem33.showRole + "");
                    setKeywordText(tvName3, userItem33.title);

                    Navigator.bindChatClick(activity, userItem31.showRole + "", userItem31.id + "", llUser1);
                    Navigator.bindChatClick(activity, userItem32.showRole + "", userItem32.id + "", llUser2);
                    Navigator.bindChatClick(activity, userItem33.showRole + "", userItem33.id + "", llUser3);
                    llMore.setVisibility(View.VISIBLE);
                    llMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.openSearchResults(activity, keyword, TYPE_USER);
                        }
                    });
                    break;
            }
        }

        @OnClick(R.id.ll_more)
        public void onClick() {
        }
    }

    // 用户详情
    public static class UserItemHolder extends ItemBinder<SearchItemBean> {
        @Bind(R.id.iv_avatar)
        UserIdentityAvatarView ivAvatar;
        @Bind(R.id.tv_myfrinds_name)
        TextView tvMyfrindsName;
        @Bind(R.id.tv_myfrinds_desc)
        TextView tvMyfrindsDesc;
        @Bind(R.id.tv_myfrinds_isattention)
        FollowUnFollowButtonView tvMyfrindsIsattention;

        public UserItemHolder() {
            tvMyfrindsIsattention.setVisibility(View.GONE);
        }


        @Override
        public void inflateView() {
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.item_myfriends, null);
        }

        @Override
        public void onBind(Activity activity, final SearchItemBean item) {
            super.onBind(activity, item);
            // The role is passed as a String built from showRole.
            ivAvatar.setAvatarUrlAndTag(item.picture, item.showRole + "");
            setKeywordText(tvMyfrindsName, item.title);

            setKeywordText(tvMyfrindsDesc, item.content);

            // The whole row is the click target that opens the chat with this user.
            Navigator.bindChatClick(activity, item.showRole + "", item.id + "", rootView);
        }
    }

    /**
     * 音频
     */
    public static class AudioHolder extends ItemBinder<SearchItemBean> {

        @Bind(R.id.iv_cover)
        SimpleDraweeView ivCover;
        @Bind(R.id.tv_title)
        TextView tvTitle;

        @Override
        public void inflateView() {
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_my_search_audio, null);
        }

        @Override
        public void onBind(final Activity activity, final SearchItemBean item) {
            super.onBind(activity, item);
            // audioCoverUri builds the cover address here, while the article, product and test
            // holders use coverUri.
            ivCover.setImageURI(ImageLoader2.audioCoverUri(item.picture));
            setKeywordText(tvTitle, item.title);
            // A new listener is set on each bind so that a recycled row opens the item it now
            // shows.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openAudioDetails(activity, item.id);
                }
            });
        }
    }

    public static class ProductsHolder extends ItemBinder<SearchItemBean> {
        @Bind(R.id.iv_cover)
        SimpleDraweeView ivCover;
        @Bind(R.id.rl_cover)
        RelativeLayout rlCover;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_content)
        TextView tvContent;


        @Override
        public void inflateView() {
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_my_search_product, null);
        }

        @Override
        public void onBind(final Activity activity, final SearchItemBean item) {
            super.onBind(activity, item);
            // The cover, content and title are all overwritten on every bind, so nothing carries
            // over from a recycled row.
            ivCover.setImageURI(ImageLoader2.coverUri(item.picture));
            setKeywordText(tvContent, item.content);
            setKeywordText(tvTitle, item.title);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openProductDetail(activity, item.id);
                }
            });
        }
    }


    /**
     * 问题
     */
    public static class QuestionHolder extends ItemBinder {

        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.line)
        View line;

        @Override
        public void inflateView() {
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_my_search_question, null);
        }

        /**
         * The raw ItemBinder type means items arrive as Object and are cast here. Anything other
         * than a SearchItemBean throws ClassCastException.
         */
        @Override
        public void onBind(Activity activity, Object item) {
            bindSearchItem(activity, (SearchItemBean) item);
        }

        /**
         * getView calls this variant for every question row, passing whether the next row is also
         * a question.
         */
        @Override
        public void onBindSelected(Activity activity, Object item, boolean isLast) {
            bindSearchItemWithLine(activity, (SearchItemBean) item, isLast);
        }


        public void bindSearchItem(final Activity activity, final SearchItemBean item) {
            super.onBind(activity, item);
            setKeywordText(tvTitle, item.title);
            setKeywordText(tvContent, item.content);
            // INVISIBLE hides the divider but keeps its space, so the row height does not change
            // between the two bind paths.
            line.setVisibility(View.INVISIBLE);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openQuestionDetail(activity, item.id + "", false);
                }
            });
        }

        public void bindSearchItemWithLine(final Activity activity, final SearchItemBean item, boolean isLastOne) {
            super.onBind(activity, item);
            setKeywordText(tvTitle, item.title);
            setKeywordText(tvContent, item.content);
            // The divider shows only between two consecutive question rows. The last question
            // before another kind of row, or at the end of the list, hides it.
            if (isLastOne) {
                line.setVisibility(View.INVISIBLE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openQuestionDetail(activity, item.id + "", false);
                }
            });
        }
    }


    /**
     * 文章, 两种: 普通文章和相关音频
     */
    public static class ArticleHolder extends ItemBinder<SearchItemBean> {

        @Bind(R.id.iv_cover)
        SimpleDraweeView ivCover;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_content)
        TextView tvContent;

        /**
         * Either VIEW_TYPE_ARTICLE or VIEW_TYPE_ARTICLE_PLAYED, passed by createHolder. It stays
         * fixed for the holder's life. ListView reuses a row only for the same view type, and the
         * two values are different view types, so a holder never has to switch variant.
         */
        private int contentType;


        public ArticleHolder(int type) {
            this.contentType = type;
        }

        @Override
        public void inflateView() {
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_my_search_article, null);
        }

        @Override
        public void onBind(final Activity activity, final SearchItemBean item) {
            super.onBind(activity, item);
            ivCover.setImageURI(ImageLoader2.coverUri(item.picture));
            setKeywordText(tvTitle, item.title);
            // 相关音频
            if (this.contentType == VIEW_TYPE_ARTICLE_PLAYED) {
                // Related audio rows show the play count with an icon instead of the item's
                // content text.
                setPlayCount(activity, item);
            } else {
                // Removes any compound drawable so that plain article content shows as text only.
                tvContent.setCompoundDrawables(null, null, null, null);
                setKeywordText(tvContent, item.content);
            }
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // contentType holds VIEW_TYPE_ARTICLE (2) or VIEW_TYPE_ARTICLE_PLAYED (6),
                    // depending on which constructor argument was used. Any other value makes a
                    // tap do nothing.
                    if (contentType == VIEW_TYPE_ARTICLE) {
                        Navigator.openArticleDetail(activity, item.id + "");
                    } else if (contentType == VIEW_TYPE_ARTICLE_PLAYED) {
                        Navigator.openAlbumDetails(activity, item.id);
                    }
                }
            });
        }

        /**
         * Loaded once per holder on first use and reused after that.
         */
        private Drawable playCountIcon;

        private void setPlayCount(final Activity activity, final SearchItemBean item) {
            tvContent.setText("播放量 :" + item.playCount);
            if (playCountIcon == null) {
                playCountIcon = activity.getResources().getDrawable(R.drawable.icon_audio_item_playedcount);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set to the drawable's own minimum size.
                playCountIcon.setBounds(0, 0, playCountIcon.getMinimumWidth(), playCountIcon.getMinimumHeight());
            }
            // The gap between icon and text is 5 dp, converted to pixels for the device.
            tvContent.setCompoundDrawablePadding(UiUtils.dp2px(5));
            tvContent.setCompoundDrawables(playCountIcon, null, null, null);
        }
    }

    /**
     * 测试
     */
    public static class TestHolder extends ItemBinder<SearchItemBean> {

        @Bind(R.id.iv_cover)
        SimpleDraweeView ivCover;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_content)
        TextView tvContent;

        @Override
        public void inflateView() {
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_my_search_test, null);
        }

        @Override
        public void onBind(final Activity activity, final SearchItemBean item) {
            super.onBind(activity, item);
            ivCover.setImageURI(ImageLoader2.coverUri(item.picture));
            setKeywordText(tvTitle, item.title);
            setKeywordText(tvContent, item.content);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is turned into a String for openTestDetail.
                    String id = item.id + "";
                    Navigator.openTestDetail(activity, id);
                }
            });
        }
    }


    /**
     * Checks the element's kind in order. A TypeInfo gives the group type, any List gives the
     * three-user row, and a SearchItemBean is mapped by its type code. Anything else, including a
     * bean whose code the switch does not list such as TYPE_CODE_2, keeps the starting
     * VIEW_TYPE_GROUP. Example: a bean with type 12 gives 6.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        int type = VIEW_TYPE_GROUP;
        if (item instanceof SearchInfo.TypeInfo) {
            type = VIEW_TYPE_GROUP;
        } else if (item instanceof List) {
            type = VIEW_TYPE_USER;
        } else if (item instanceof SearchItemBean) {
            int itemType = ((SearchItemBean) item).type;
            switch (itemType) {
                // TYPE_USER on a single bean selects the detailed one-user row, while a List of
                // users selects the compact three-slot row.
                case TYPE_USER:
                    type = VIEW_TYPE_USER_ITEM;
                    break;
                case TYPE_ARTICLE:
                    type = VIEW_TYPE_ARTICLE;
                    break;
                case TYPE_QUESTION:
                    type = VIEW_TYPE_QUESTION;
                    break;
                case TYPE_AUDIO:
                    type = VIEW_TYPE_AUDIO;
                    break;
                case TYPE_TEST:
                    type = VIEW_TYPE_TEST;
                    break;
                case TYPE_ARTICLE_PLAYED:
                    type = VIEW_TYPE_ARTICLE_PLAYED;
                    break;
                case TYPE_PRODUCTS:
                    type = VIEW_TYPE_PRODUCTS;
                    break;
            }
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // This must stay equal to the number of VIEW_TYPE_* values, which is 9, covering 0 to 8.
        return 9;
    }

    @Override
    public int getCount() {
        // Reads the shared list each time, so additions show after notifyDataSetChanged.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Every row reports id 0. BaseAdapter's hasStableIds stays false, so ListView does not rely on
     * these ids.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * A new row is built only when ListView passes none to recycle. Otherwise the binder saved as
     * the tag is reused, and because ListView recycles rows per view type, the tag's binder
     * matches this position's type. Every call then binds the current element, so each binder must
     * overwrite everything an earlier element set.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemBinder itemBinder;
        if (convertView == null) {
            itemBinder = createHolder(position);
            convertView = itemBinder.rootView;
            convertView.setTag(itemBinder);
        } else {
            itemBinder = (ItemBinder) convertView.getTag();
        }

        // A question row needs to know whether the next row is also a question. Example: for items
        // group, question, question, group, position 1 sees a question next and gets false, and
        // position 2 sees a group next and gets true. The last position is checked first, so
        // position + 1 is never read past the end.
        if (getItemViewType(position) == VIEW_TYPE_QUESTION) {//  问答
            boolean isLastOne = false;
            if (position == getCount() - 1) {
                isLastOne = true;
            } else {
                if (getItemViewType(position + 1) == VIEW_TYPE_QUESTION) {
                    isLastOne = false;
                } else {
                    isLastOne = true;
                }
            }
            itemBinder.onBindSelected(activity, items.get(position), isLastOne);
        } else {
            itemBinder.onBind(activity, items.get(position));
        }
        return convertView;
    }

    /**
     * Builds the binder for the position's view type. The switch covers every value
     * getItemViewType can return. Both article variants share ArticleHolder and differ only in the
     * constructor argument.
     */
    private ItemBinder createHolder(int position) {
        ItemBinder itemBinder = null;
        switch (getItemViewType(position)) {
            case VIEW_TYPE_GROUP:
                itemBinder = new MyGroupHolder();
                break;
            case VIEW_TYPE_USER:
                itemBinder = new UserHolder();
                break;
            case VIEW_TYPE_ARTICLE:
                itemBinder = new ArticleHolder(VIEW_TYPE_ARTICLE);
                break;
            case VIEW_TYPE_QUESTION:
                itemBinder = new QuestionHolder();
                break;
            case VIEW_TYPE_TEST:
                itemBinder = new TestHolder();
                break;
            case VIEW_TYPE_AUDIO:
                itemBinder = new AudioHolder();
                break;
            case VIEW_TYPE_ARTICLE_PLAYED:
                itemBinder = new ArticleHolder(VIEW_TYPE_ARTICLE_PLAYED);
                break;
            case VIEW_TYPE_PRODUCTS:
                itemBinder = new ProductsHolder();
                break;
            case VIEW_TYPE_USER_ITEM:
                itemBinder = new UserItemHolder();
                break;
        }
        return itemBinder;
    }

    /**
     * Stores the keyword in the shared static field, so highlighting and more links change for
     * every adapter instance. Then it asks the list to rebind its visible rows so they show the
     * new highlighting.
     */
    public void setKeyword(SearchInfo info, String keyword) {
        SeachExAdapter.keyword = keyword;
        notifyDataSetChanged();
    }
}

/*
 * Lists recharge products in swipeable pages of six and lets the user buy one through a chosen
 * payment channel. Products and channels come from the PaymentManager singleton. When a list is
 * missing the fragment requests it, and event-bus results later reload the pages or the channel
 * list. Tapping a product stores it as the selection, fills and shows the pay dialog, and reports
 * the choice; the pay button then hides the dialog and starts the purchase.
 */
package com.brarano.app.ui.cardpay;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.data.PaymentManager;
import com.brarano.app.net.message.PayChannel;
import com.brarano.app.logic.videogame.GameEventReporter;
import com.brarano.app.logic.videogame.model.RechargeProduct;
import com.brarano.app.ui.adapter.VideoCardPayChannelAdapter;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.widget.CircleFlowIndicator;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.ui.widget.ViewFlow;
import com.vikko.im.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCardPayFragment extends BaseFragment implements CardGridAdapter.Host {

    public interface PayHost { }

    View rootView;
    ViewFlow viewFlow;
    RelativeLayout payDialog;
    TextView valueText;
    RecyclerView channelList;
    Button payButton;
    VideoCardPayChannelAdapter channelAdapter;
    FlowPagerAdapter flowAdapter;
    /**
     * Set only by a grid tap; submitPayment buys whatever product is stored here.
     */
    RechargeProduct selectedCard = null;
    ArrayList<CardGridAdapter> pageAdapters = new ArrayList<>();

    /**
     * Both lists must be non-empty before any page is built. Otherwise the missing lists are
     * requested, and a later result event calls back into this method.
     */
    private void loadCards() {
        RechargeProduct[] cards = PaymentManager.getSingleton().getPackages();
        RechargeProduct[] vips = PaymentManager.getSingleton().getOtherPackages();
        if (cards == null || cards.length == 0 || vips == null || vips.length == 0) {
            requestMissingData();
        } else {
            populateFlow(cards, vips);
            // Channels are fetched, using the id of the first ordinary card, only when none are
            // cached yet.
            if (PaymentManager.getSingleton().getChannels() == null) {
                PaymentManager.getSingleton().requestPackageInfo("" + cards[0].getId());
            }
        }
    }

    /**
     * Each list is checked on its own, so only an empty one is requested again.
     */
    private void requestMissingData() {
        RechargeProduct[] cards = PaymentManager.getSingleton().getPackages();
        if (cards == null || cards.length == 0) {
            PaymentManager.getSingleton().requestPackages();
        }
        RechargeProduct[] vips = PaymentManager.getSingleton().getOtherPackages();
        if (vips == null || vips.length == 0) {
            PaymentManager.getSingleton().requestOtherPackages();
        }
    }

    private void submitPayment() {
        // The dialog closes even when no channel is selected; in that case no purchase starts.
        payDialog.setVisibility(View.GONE);
        PayChannel channel = channelAdapter.getSelectedChannel();
        if (channel != null) {
            PaymentManager.getSingleton().startPurchase(selectedCard, channel.getType(), channel.geteType(), getHostActivity());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof PayHost) {
            PayHost main = (PayHost) activity;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChargeCoreEvent(PaymentManager.PaymentResultEvent event) {
        // Null events and negative codes are ignored before the switch.
        if (null == event || event.getCode() < 0) {
            return;
        }
        switch (event.getCode()) {

            // Codes 102 and 156 both rebuild the pages from whatever lists the manager now holds.
            case 102:
                loadCards();
                break;

            case 103:
                // Refreshes the channel adapter with the manager's current channel list.
                channelAdapter.setChannels(PaymentManager.getSingleton().getChannels());
                break;

            case 156:
                loadCards();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return buildView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The click handler reads both arguments back for event reporting, so the fragment has to be
     * created here rather than with the bare constructor.
     */
    public static VideoCardPayFragment newInstance(String send2UserID, String from) {
        VideoCardPayFragment fragment = new VideoCardPayFragment();
        Bundle args = new Bundle();
        args.putString("send2UserID", send2UserID);
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    private void populateFlow(RechargeProduct[] cards, RechargeProduct[] vips) {

        // Pages from an earlier load are cleared, so a reload does not stack new pages on top of
        // old ones.
        if (viewFlow.getChildCount() > 0) {
            viewFlow.removeAllViews();
        }

        // the first auto-renew product goes in front of the cards
        int cardCount = cards.length;
        RechargeProduct vipCard = null;
        // Only the first auto-renew entry is taken, and the loop stops there; if there is none,
        // the array holds just the cards. For example, 7 cards plus a VIP list with one auto-renew
        // item give 8 entries, with the VIP first.
        for (RechargeProduct vip: vips) {
            if (vip.isAutoRenew()) {
                vipCard = vip;
                ++cardCount;
                break;
            }
        }

        RechargeProduct[] newCards = new RechargeProduct[cardCount];
        int newIndex = 0;
        if (vipCard != null) {
            newCards[newIndex] = vipCard;
            ++newIndex;
        }
        for (RechargeProduct card: cards) {
            newCards[newIndex] = card;
            ++newIndex;
        }

        // The array is published to the shared static slot before any page adapter is built,
        // because each adapter slices it in its constructor.
        CardGridAdapter.setCards(newCards);

        // Ceiling division by the page size of six: 8 entries give (8 + 5) / 6 = 2 pages, and 6
        // entries give 1.
        int pageCount = (newCards.length + 6 - 1)/6;
        flowAdapter = new FlowPagerAdapter();

        CircleFlowIndicator circleFlowIndicator = (CircleFlowIndicator) rootView.findViewById(R.id.circleFlowIndicator);
        circleFlowIndicator.setRadius(2.5f);
        circleFlowIndicator.setSelfSeparation(2.0f);
        viewFlow.setFlowIndicator(circleFlowIndicator);

        for (int page = 0; page < pageCount; page++) {

            View view = getHostActivity().getLayoutInflater().inflate(R.layout.include_gridview, null);
            GridView gridView = (GridView)view.findViewById(R.id.gridView);
            gridView.setNumColumns(3);
            gridView.setLongClickable(true);
            pageAdapters = new ArrayList<>();
            // The page size of 6 here must match toCardIndex and the page count, or a tap would
            // select the wrong product.
            CardGridAdapter adapter = new CardGridAdapter(getHostActivity(), page, 6, VideoCardPayFragment.this);
            gridView.setAdapter(adapter);
            pageAdapters.add(adapter);

            final int outerPage = page;
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, final long id) {
                    // The click position is page-relative; toCardIndex turns it into an index into
                    // the shared array read next.
                    position = toCardIndex(outerPage, position);
                    RechargeProduct[] cards = CardGridAdapter.getCards();
                    if (cards != null && cards.length > 0 && position < cards.length) {
                        final RechargeProduct product = cards[position];
                        selectedCard = product;
                        // The selected product's iosId is handed to the payment manager at tap
                        // time, before any purchase starts.
                        PaymentManager.getSingleton().setIosId(selectedCard.getIosId());
                        ((TextView)payDialog.findViewById(R.id.title)).setText(selectedCard.isAutoRenew() ? R.string.buy_vip : R.string.pay_game_card);
                        payDialog.setVisibility(View.VISIBLE);
                        valueText.setText(selectedCard.getAmount());
                        String send2UserID = getArguments().getString("send2UserID");
                        String from = getArguments().getString("from");
                        // Auto-renew products report a VIP selection and others a card selection,
                        // both with the recipient and source taken from the arguments.
                        if (product.isAutoRenew()) {
                            GameEventReporter.getInstance().reportVipSelected(send2UserID, GameEventReporter.toSource(from), selectedCard.getName(), selectedCard.getAmount());
                        } else {
                            GameEventReporter.getInstance().reportCardSelected(send2UserID, GameEventReporter.toSource(from), selectedCard.getName(), selectedCard.getAmount());
                        }
                    }
                }
            });
            flowAdapter.addPage(view);
        }

        // The adapter is attached only after all pages are added, and then the flow returns to the
        // first page.
        viewFlow.setAdapter(flowAdapter);
        viewFlow.setSelection(0);
        viewFlow.postInvalidate();
    }

    public View buildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_gift_flowview, container, false);
        viewFlow = (ViewFlow) rootView.findViewById(R.id.uviewflow);
        payDialog = (RelativeLayout) rootView.findViewById(R.id.layoutPayDialog);
        valueText = (TextView) rootView.findViewById(R.id.tvValue);
        channelList = (RecyclerView) rootView.findViewById(R.id.recyclerView1);
        payButton = (Button) rootView.findViewById(R.id.buttonPay);

        // Any channels already cached are shown at once; otherwise the code 103 event fills them
        // in later.
        channelList.setLayoutManager(new CustomLinearLayoutManager(getHostActivity()));
        channelAdapter = new VideoCardPayChannelAdapter();
        if (PaymentManager.getSingleton().getChannels() != null) {
            channelAdapter.setChannels(PaymentManager.getSingleton().getChannels());
        }
        channelList.setAdapter(channelAdapter);

        // This must run after every view lookup, because populateFlow uses rootView and viewFlow.
        loadCards();

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPayment();
            }
        });

        // Tapping the dialog itself closes it without making a purchase.
        payDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.setVisibility(View.GONE);
            }
        });

        return rootView;
    }

    /**
     * Converts a page-relative position to an absolute index at six per page; for example, page 2,
     * position 1 gives 13.
     */
    private int toCardIndex(int page, int index) {
        return page * 6 + index;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }
}

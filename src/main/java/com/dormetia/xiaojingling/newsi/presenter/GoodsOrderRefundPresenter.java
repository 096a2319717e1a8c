/*
 * Holds the state for refunding goods of one food order. setOrderFoodInfoJson parses the order and
 * decides which goods may be picked or must stay locked. checkAll, checkSingle and
 * calculateRefundAmount rebuild the refund total from the checked goods, whose isChecked and
 * refundCount fields the UI paths change in place. startOrderRefund logs in with the stored user
 * to check refund permission, and orderRefund sends the request; on success it prints (dine-in) or
 * posts an event, then hands the result JSON to the view. setOrderFoodInfoJson must run first,
 * because most methods read mOrderFoodInfo.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.DiscountInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RefundQueryInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.GoodsParameter;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.MaterialInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.IOrderFoodType;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderFoodInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderGoodsInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.UserEntity;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.GoodsRefundMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.GoodsRefundPosMaker;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 菜品订单退款
 *
 * @Package com.dormetia.xiaojingling.newsi.presenter
 * @FileName GoodsOrderRefundPresenter
 */
public class GoodsOrderRefundPresenter extends XjlShhtPresenter<GoodsOrderRefundPresenter.IGoodsRefundView> {

	/**
	 * Only goods with surplusQuantity > 0. The items are the same objects held in
	 * mOrderFoodInfo.orderMallGoodsList, so changing isChecked or refundCount here also changes
	 * them there.
	 */
	private List<OrderGoodsInfo> mGoodsList = new ArrayList<>();

	private OrderFoodInfo mOrderFoodInfo;
	private String mRefundReason;
	private String mOrderNo;

	private double mReceiptAmount;
	private double mDiscountAmount;
	/**
	 * Written by checkAll, calculateRefundAmount and getReceiptAmount, and read by orderRefund as
	 * the base refund amount.
	 */
	private double mRefundAmount;      //退款金额

	private int mSurplusQuantity;
	/**
	 * Both lists are rebuilt by getRefundGoodsInfo; mRefundedGoodsList is copied into the refund
	 * result on success.
	 */
	private List<GoodsParameter> mRefundGoodsParameterList = new ArrayList<>();
	private List<OrderGoodsInfo> mRefundedGoodsList = new ArrayList<>();

	private double mRefundDiscountAmount;    //退款优惠总额
	/**
	 * Per-unit discount parsed from the first part of singleDiscountPriceStr; mAverageDiscount2
	 * holds the second part, used for the last unit.
	 */
	private double mAverageDiscount1;    // 平均优惠
	private double mAverageDiscount2;    // 平均优惠
	private double refundtablewareAmt;

	private String tableName;
	private String tableNum;
	/**
	 * Set by setOrderFoodInfoJson when a delivery item carries a locked discount card type; it
	 * makes isCheckOptional return false.
	 */
	private boolean isDiscountOrder;       //含锁定折扣的商品则为true

	private double couponTotalAmount;
	private double activityTotalAmount;

	public double getRefundDiscountAmount() {
		return mRefundDiscountAmount;
	}

	public boolean isDeliveryOrder() {
		return getOrderType() == IOrderFoodType.ORDER_TYPE_TAKE_AWAY || getOrderType() == IOrderFoodType.ORDER_TYPE_SELF_HELP;
	}

	public OrderFoodInfo getOrderFoodInfo() {
		return mOrderFoodInfo;
	}

	public int getOrderType() {
		// Throws NullPointerException if setOrderFoodInfoJson has not run yet.
		return mOrderFoodInfo.orderType;
	}

	public void setOrderFoodInfoJson(String json) {
		LogUtils.i(json);
		mOrderFoodInfo = ApiFactory.getInstance().getGson().fromJson(json, OrderFoodInfo.class);
		mOrderNo = mOrderFoodInfo.orderNo;
		mReceiptAmount = mOrderFoodInfo.receiptAmount;
		mDiscountAmount = mOrderFoodInfo.discountAmount;
		tableName = mOrderFoodInfo.tableName;
		tableNum = mOrderFoodInfo.tableNum;
		refundtablewareAmt = mOrderFoodInfo.tablewareAmt;
		couponTotalAmount = mOrderFoodInfo.couponTotalAmount;
		activityTotalAmount = mOrderFoodInfo.activityTotalAmount;

		mGoodsList.clear();
		for (int i = 0; i < mOrderFoodInfo.orderMallGoodsList.size(); i++) {
			OrderGoodsInfo goodsInfo = mOrderFoodInfo.orderMallGoodsList.get(i);
			// Goods with nothing left to refund are left out of the list completely.
			if (goodsInfo.surplusQuantity > 0) {
				// Starts each item at its full remaining quantity.
				goodsInfo.refundCount = goodsInfo.surplusQuantity;
				//堂食订单
				if (mOrderFoodInfo.orderType == IOrderFoodType.ORDER_TYPE_DINING_HALL) {
					// Dine-in orders that have any discount can't be picked item by item, so each
					// item is locked checked.
					if (!isCheckOptional()) {
						goodsInfo.isChecked = true;
						goodsInfo.isCreaseEnabled = false;
					}
				}
				//外卖订单
				else if (isDeliveryOrder() && !TextUtils.isEmpty(goodsInfo.discountDetail)) {
					DiscountInfo discountInfo = ApiFactory.getInstance().getGson().fromJson(goodsInfo.discountDetail, DiscountInfo.class);
					// 这些折扣类型的商品不可单独选择
					if (discountInfo.cardType == -2
							|| discountInfo.cardType == 5
							|| discountInfo.cardType == 7
							|| discountInfo.cardType == 8) {
						goodsInfo.isChecked = true;
						goodsInfo.isCreaseEnabled = false;
						// One locked item is enough to mark the whole order as a discount order.
						isDiscountOrder = true;
					}
					// Counted only for delivery goods that have a discountDetail.
					mSurplusQuantity += goodsInfo.surplusQuantity;
				}
				mGoodsList.add(goodsInfo);
			}
		}

		// Runs after the loop so that goods added before the first locked item are locked as well.
		if (isDiscountOrder) {
			for (OrderGoodsInfo goodsInfo : mGoodsList) {
				goodsInfo.isChecked = true;
				goodsInfo.isCreaseEnabled = false;
			}
		}
	}

	public void setRefundReason(String refundReason) {
		mRefundReason = refundReason;
	}

	/**
	 * 是否可以选择退款商品
	 *
	 * @return
	 */
	public boolean isCheckOptional() {
		if (mOrderFoodInfo.orderType == IOrderFoodType.ORDER_TYPE_DINING_HALL) {
			// Exact double comparison: any non-zero dine-in discount turns off item selection.
			return mDiscountAmount == 0;
		} else {
			return !isDiscountOrder;    //含锁定折扣则false 不可选择
		}
	}

	public String getReceiptAmount() {
		// Side effect: resets the refund amount to the full receipt amount.
		mRefundAmount = mReceiptAmount;
		return "¥" + NumUtils.formatByTwo(mRefundAmount);
	}

	public double getDiscountAmount() {
		return mDiscountAmount;
	}

	public List<OrderGoodsInfo> getGoodsList() {
		return mGoodsList;
	}

	/**
	 * 全选
	 */
	public String checkAll(boolean isChecked) {
		this.mRefundAmount = 0;
		mRefundDiscountAmount = 0;
		for (OrderGoodsInfo goodsInfo : mGoodsList) {
			goodsInfo.isChecked = isChecked;
			// refundCount goes back to the full remaining quantity even when unchecking.
			goodsInfo.refundCount = goodsInfo.surplusQuantity;
			if (!isChecked) {
				continue;
			}

			//外卖
			if (isDeliveryOrder()) {
				if (!TextUtils.isEmpty(goodsInfo.discountDetail)) {
					DiscountInfo discountDetail = ApiFactory.getInstance().getGson().fromJson(goodsInfo.discountDetail, DiscountInfo.class);
					// For cardType -1 only the discount is added, not the price; other card types
					// add the sell price, and goods with no discountDetail add nothing here. In
					// every delivery case with isChecked true, the total is replaced by the
					// receipt amount at the end.
					if (discountDetail.cardType == -1) {
						try {
							// The string holds "per-unit,last-unit" values. Example: surplus 3 and
							// "2.00,1.50" give 2.00 * 2 + 1.50 = 5.50.
							String[] split = discountDetail.singleDiscountPriceStr.split(",");
							mAverageDiscount1 = Double.parseDouble(split[0]);
							// Always true here, because refundCount was just set to
							// surplusQuantity above.
							if (goodsInfo.refundCount == goodsInfo.surplusQuantity) {
								if (goodsInfo.surplusQuantity == 1) {
									mRefundDiscountAmount += mAverageDiscount1 * goodsInfo.surplusQuantity;
								} else {
									mAverageDiscount2 = Double.parseDouble(split[1]);
									mRefundDiscountAmount += mAverageDiscount1 * (goodsInfo.surplusQuantity - 1) + mAverageDiscount2 * 1;
								}
							} else {
								mRefundDiscountAmount += mAverageDiscount1 * goodsInfo.refundCount;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						double totalPrice = goodsInfo.goodsSellPrice * goodsInfo.refundCount;
						this.mRefundAmount += totalPrice;
					}
				}
				if (goodsInfo.materials != null && !goodsInfo.materials.isEmpty()) {  //算上加料的价格
					double sum = 0;
					for (MaterialInfo materialInfo : goodsInfo.materials) {
						// Add-on price times its count, for each refunded unit.
						sum += materialInfo.materialPrice * materialInfo.materialCount * goodsInfo.refundCount;
					}
					this.mRefundAmount += sum;
				}
			} else {
				goodsInfo.refundCount = goodsInfo.surplusQuantity;
				double totalPrice = goodsInfo.goodsSellPrice * goodsInfo.refundCount;    // 小计
				this.mRefundAmount += totalPrice;
			}
		}
		// A full delivery refund returns exactly what was paid, whatever the per-item sums were.
		if (isDeliveryOrder() && isChecked) {
			mRefundAmount = mOrderFoodInfo.receiptAmount;
		}
		return "¥" + NumUtils.formatByTwo(this.mRefundAmount);
	}

	/**
	 * 单选
	 *
	 * @param position
	 * @return
	 */
	public String checkSingle(int position) {
		// Flips the item, then recomputes the whole total from scratch.
		mGoodsList.get(position).isChecked = !mGoodsList.get(position).isChecked;
		return calculateRefundAmount();
	}

	/**
	 * 计算退款金额
	 */
	public String calculateRefundAmount() {
		mRefundAmount = 0;
		mRefundDiscountAmount = 0;
		for (OrderGoodsInfo goodsInfo : mGoodsList) {
			if (goodsInfo.isChecked) {
				// A count of 0 means the item goes back to its full remaining quantity.
				if (goodsInfo.refundCount == 0) {
					goodsInfo.refundCount = goodsInfo.surplusQuantity;
				}

				if (isDeliveryOrder()) {
					if (TextUtils.isEmpty(goodsInfo.discountDetail)) {
						double totalPrice = goodsInfo.goodsSellPrice * goodsInfo.refundCount;    // 小计
						this.mRefundAmount += totalPrice;
					} else {
						DiscountInfo discountDetail = ApiFactory.getInstance().getGson().fromJson(goodsInfo.discountDetail, DiscountInfo.class);
						if (discountDetail.cardType == -1) {
							try {
								// A snapshot taken so that only this item's discount share is
								// taken off its price below. Example: price 10, count 2 = surplus,
								// "1.00,0.50" gives 20 - 1.50 = 18.50.
								double discountBefore = mRefundDiscountAmount;
								String[] split = discountDetail.singleDiscountPriceStr.split(",");
								mAverageDiscount1 = Double.parseDouble(split[0]);
								if (goodsInfo.refundCount == goodsInfo.surplusQuantity) {
									if (goodsInfo.surplusQuantity == 1) {
										mRefundDiscountAmount += mAverageDiscount1 * goodsInfo.surplusQuantity;
									} else {
										mAverageDiscount2 = Double.parseDouble(split[1]);
										mRefundDiscountAmount += mAverageDiscount1 * (goodsInfo.surplusQuantity - 1) + mAverageDiscount2 * 1;
									}
								} else {
									mRefundDiscountAmount += mAverageDiscount1 * goodsInfo.refundCount;
								}
								double totalPrice = goodsInfo.goodsSellPrice * goodsInfo.refundCount - (mRefundDiscountAmount - discountBefore);
								this.mRefundAmount += totalPrice;
							} catch (Exception e) {
								e.printStackTrace();
								// A parse failure drops all amounts collected so far; later items
								// keep adding from 0.
								this.mRefundAmount = 0;
							}
						} else {
							double totalPrice = goodsInfo.goodsSellPrice * goodsInfo.refundCount;
							this.mRefundAmount += totalPrice;
						}
					}
					if (goodsInfo.materials != null && !goodsInfo.materials.isEmpty()) {  //算上加料的价格
						double sum = 0;
						for (MaterialInfo materialInfo : goodsInfo.materials) {
							sum += materialInfo.materialPrice * materialInfo.materialCount * goodsInfo.refundCount;
						}
						this.mRefundAmount += sum;
					}
				} else {
					double totalPrice = goodsInfo.goodsSellPrice * goodsInfo.refundCount;    // 小计
					this.mRefundAmount += totalPrice;
				}
			}
		}
		// Same override as in checkAll: when every delivery item is fully checked, the refund is
		// the receipt amount.
		if (isDeliveryOrder() && isCheckAll()) {
			mRefundAmount = mOrderFoodInfo.receiptAmount;
		}
		return "¥" + NumUtils.formatByTwo(this.mRefundAmount);
	}

	/**
	 * 是否全部商品都按剩余数量选中
	 *
	 * @return true：全部选中  false：未全部选中
	 */
	public boolean isCheckAll() {
		int checkCount = 0;
		for (OrderGoodsInfo goods : mGoodsList) {
			if (goods.isChecked && goods.refundCount == goods.surplusQuantity) {
				checkCount++;
			}
		}

		// An empty goods list counts as all checked (0 == 0).
		return checkCount == mGoodsList.size();
	}

	/**
	 * 是否选择全部商品
	 */
	public boolean isCheckAllSurplusQuantity() {
		// Same test as isCheckAll; orderRefund uses it to decide whether to refund the tableware
		// fee.
		int checkCount = 0;
		for (OrderGoodsInfo goods : mGoodsList) {
			if (goods.isChecked && goods.refundCount == goods.surplusQuantity) {
				checkCount++;
			}
		}

		return checkCount == mGoodsList.size();
	}

	public void startOrderRefund() {
		inspectPermissionByLogin();
	}

	public void orderRefund() {
		// Base request parameters, which are later signed by putSign.
		HashMap<String, String> headerMap = initParameters();
		// Captured here so the success callback can read merchantName.
		OperatorInfo operatorInfo = queryLatestOperator();
		headerMap.put("orderNo", mOrderNo);
		headerMap.put("merchantCode", mOrderFoodInfo.merchantCode);
		// A fresh refund number is made on every call.
		headerMap.put("refundNo", createOutTradeNo());
		if (!UIUtils.isEmpty(mRefundReason)) {
			headerMap.put("refundReason", mRefundReason);
		}

		// 员工
		if (this.isEmployee() || this.isStoreManager()) {
			headerMap.put("operatorId", operatorInfo.operatorId);
		}

		//订单来源
		headerMap.put("orderSource", "2");

		// A local copy, so adding the tableware fee leaves mRefundAmount unchanged.
		double refundAmount = this.mRefundAmount;
		// 不可选择商品
		if (!isCheckOptional()) {

			//退餐具费
			headerMap.put("refundtablewareAmt", String.valueOf(refundtablewareAmt));

			headerMap.put("couponTotalAmount", String.valueOf(couponTotalAmount));
			headerMap.put("activityTotalAmount", String.valueOf(activityTotalAmount));

		} else if (isCheckAllSurplusQuantity()) {
			//可选择商品，并且全部退款，那么将退餐具费
			headerMap.put("refundtablewareAmt", String.valueOf(refundtablewareAmt));
			refundAmount += refundtablewareAmt;
		}

		// Must run before the request, since it fills mRefundedGoodsList, which the success
		// callback reads.
		headerMap.put("refundGoodsInfo", this.getRefundGoodsInfo());
		headerMap.put("refundAmount", NumUtils.formatByTwo(refundAmount));

		putSign(headerMap);

		ApiFactory.getInstance().getFoodOrder().orderRefund(headerMap)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new XjlObserver<RefundQueryInfo>() {
					@Override
					public void onNext(RefundQueryInfo refundInfo) {
						if (refundInfo.isSucceed()) {
							// A copy, so a later getRefundGoodsInfo clearing the field list does
							// not empty the result.
							refundInfo.mGoodsList = new ArrayList<>(mRefundedGoodsList);
							// Falls back to the order number when the response has none.
							if (TextUtils.isEmpty(refundInfo.outTradeNo)) {
								refundInfo.outTradeNo = mOrderNo;
							}
							refundInfo.merchantName = operatorInfo.merchantName;
							refundInfo.tableName = tableName;
							refundInfo.tableNum = tableNum;
							refundInfo.payType = mOrderFoodInfo.payType.toString();
							// Dine-in prints through both the network and POS bill makers and
							// posts a dine-in event; other order types only post the delivery
							// event.
							if (getOrderType() == IOrderFoodType.ORDER_TYPE_DINING_HALL) {
								XjlPrinterManager.startPrint(new GoodsRefundMaker(refundInfo),
										new GoodsRefundPosMaker(refundInfo));
								CommonEventBus.post(new CommonEvent<>("event_goods_refund_succeed"));
							} else {
								CommonEventBus.post(new CommonEvent<>("event_delivery_goods_refund_succeed"));
							}

							String json = ApiFactory.getInstance().getGson().toJson(refundInfo);
							getView().onRefund(json);
							showToast(refundInfo.msg);
						} else {
							// subMsg is preferred over msg when it is present.
							if (UIUtils.isEmpty(refundInfo.subMsg)) {
								showToast(refundInfo.msg);
							} else {
								showToast(refundInfo.subMsg);
							}
						}
					}
				});
	}

	public String getRefundGoodsInfo() {
		mRefundGoodsParameterList.clear();
		mRefundedGoodsList.clear();
		// 获取退款商品清单
		for (OrderGoodsInfo goods : mGoodsList) {
			if (goods.isChecked) {
				GoodsParameter parameter = new GoodsParameter();
				parameter.goodsOrderId = String.valueOf(goods.goodsOrderId);
				parameter.goodsId = String.valueOf(goods.goodsId);
				parameter.refundQuantity = String.valueOf(goods.refundCount);
				parameter.skuId = String.valueOf(goods.skuId);
				parameter.goodsName = goods.goodsName;
				// The line amount is count times sell price, with no discount or add-ons. Example:
				// 3 * 12.5 gives "37.50".
				parameter.refundGoodAmount = NumUtils.formatByTwo(goods.refundCount * goods.goodsSellPrice);
				mRefundGoodsParameterList.add(parameter);
				mRefundedGoodsList.add(goods);
			}
		}

		return ApiFactory.getInstance().getGson().toJson(mRefundGoodsParameterList);
	}

	/**
	 * 验证店长权限
	 */
	public void inspectStorePermissionByLogin(String userName, String password) {
		// Logs in with the credentials entered, then checks permission 1 against the merchant code
		// of the latest stored operator.
		ApiFactory.getInstance().getMerchantApi().login(userName, password)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new XjlObserver<OperatorInfo>() {
					@Override
					public void onNext(OperatorInfo operatorInfo) {
						if (operatorInfo.succeed()) {
							if (operatorInfo.hasPermission(1, queryLatestOperator().merchantCode)) {
								// The view is told only if it is still attached when the response
								// arrives.
								if (isViewAttached()) {
									getView().onStorePermissionPass();
								}
							} else {
								showToast("当前账号没有退款权限");
							}
						} else {
							showToast(operatorInfo.msg);
						}
					}
				});
	}

	/**
	 * 验证权限并进行弹窗
	 */
	public void inspectPermissionByLogin() {
		// Uses the latest stored user's saved credentials, so no input is needed.
		UserEntity userEntity = XjlApp.app.mGreenDB.queryLatestUser();
		OperatorInfo operatorInfo = queryLatestOperator();
		ApiFactory.getInstance().getMerchantApi().login(userEntity.userName, userEntity.passWord)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new XjlObserver<OperatorInfo>() {
					@Override
					public void onNext(OperatorInfo info) {
						if (info.succeed()) {
							// onInspect receives null when permission is granted, or the login
							// info when it is denied; a failed login only shows a toast.
							if (info.hasPermission(1, operatorInfo.merchantCode)) {
								getView().onInspect(null);
							} else {
								showToast("当前账号没有退款权限");
								getView().onInspect(info);
							}
						} else {
							showToast(info.msg);
						}
					}
				});
	}

	public interface IGoodsRefundView extends IView {

		void onInspect(OperatorInfo operatorInfo);

		void onRefund(String orderJson);

		void onInspectStorePermission();

		void onStorePermissionPass();
	}
}

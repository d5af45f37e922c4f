/*
 * Defines a Binder IPC contract for a payment-terminal transaction service: starting payments,
 * pre-auth completion, void, refund, settlement, login, balance, reprint, verify-code variants,
 * and lookup or deletion by condition. On the client side, Stub.Proxy writes each call's arguments
 * into a Parcel under a fixed transaction code. On the service side, Stub.onTransact reads them
 * back in the same order and calls the implementing subclass. No method returns a value. Outcomes
 * and most failures are sent through a listener binder passed with the call. Each "ToMerchant"
 * variant sends the same fields as its base call plus one order string at the end, under its own
 * code.
 */
package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.Payment;
import com.newland.pospp.openapi.model.PaymentContext;
import com.newland.pospp.openapi.model.PaymentType;
import com.newland.pospp.openapi.model.payment.TransactionQueryCondition;

/**
 * Every operation returns void and takes a callback binder as its last parameter.
 * queryPaymentByCondition is the only one whose callback is an INewlandTransactionQueryListener;
 * all others use INewlandTransactionListener. Seventeen operations have a ToMerchant twin that
 * adds an orderBundle string. startPayment and the two by-condition methods have no twin.
 */
public interface INewlandTransactionService extends IInterface {
	/**
	 *
	 * 启动一笔交易支付
	 * @param payment 付款信息
	 * @param listenerCallback 支付回调
	 * @throws RemoteException 远程rpc调用抛出的异常
	 */
	void startPayment(Payment payment, INewlandTransactionListener listenerCallback) throws RemoteException;

	/**
	 *
	 * 预授权完成交易, 对交易信息进行补充更改
	 * @param payReferenceId  预授权交易的系统参考号
	 * @param amount 预授权完成的实际消费金额
	 * @param tipAmount 小费
	 * @param listenerCallback 交易回调
	 * @throws RemoteException 远程rpc调用抛出的异常
	 */
	void authComplete(String payReferenceId, long amount, long tipAmount, INewlandTransactionListener listenerCallback) throws RemoteException;

    /**
     *
     * 预授权完成交易, 对交易信息进行补充更改
     * @param payReferenceId  预授权交易的系统参考号
     * @param amount 预授权完成的实际消费金额
     * @param tipAmount 小费
     * @param orderBundle 订单bundle
     * @param listenerCallback 交易回调
     * @throws RemoteException 远程rpc调用抛出的异常
     */
    void authCompleteToMerchant(String payReferenceId, long amount, long tipAmount, String orderBundle, INewlandTransactionListener listenerCallback) throws RemoteException;


	/**
	 *
	 * 根据交易的系统参考号查询交易
	 * @param payReferenceId 交易的系统参考号
	 * @param listenerCallback 查询回调
	 * @throws RemoteException 远程rpc调用抛出的异常
	 */
	void displayPaymentByReferenceId(String payReferenceId, INewlandTransactionListener listenerCallback) throws RemoteException;

    /**
     *
     * 根据交易的系统参考号查询交易
     * @param payReferenceId 交易的系统参考号
     * @param orderBundle 订单bundle
     * @param listenerCallback 查询回调
     * @throws RemoteException 远程rpc调用抛出的异常
     */
    void displayPaymentByReferenceIdToMerchant(String payReferenceId, String orderBundle, INewlandTransactionListener listenerCallback) throws RemoteException;

	/**
	 *
	 * 根据交易的S/N查询交易
	 * @param paymentType 交易的类型
	 * @param sn 交易的S/N
	 * @param listenerCallback 查询回调
	 * @throws RemoteException 远程rpc调用抛出的异常
	 */
	void displayPayment(PaymentType paymentType, String sn, INewlandTransactionListener listenerCallback) throws RemoteException;

    /**
     *
     * 根据交易的S/N查询交易
     * @param paymentType 交易的类型
     * @param sn 交易的S/N
     * @param orderBundle 订单bundle
     * @param listenerCallback 查询回调
     * @throws RemoteException 远程rpc调用抛出的异常
     */
    void displayPaymentToMerchant(PaymentType paymentType, String sn, String orderBundle, INewlandTransactionListener listenerCallback) throws RemoteException;

	/**
	 *
	 * 根据交易的S/N灰色交易
	 * @param paymentType 交易的类型
	 * @param sn 交易的S/N
	 * @param listenerCallback 查询回调
	 * @throws RemoteException 远程rpc调用抛出的异常
	 */
	void queryPayment(PaymentType paymentType, String sn, INewlandTransactionListener listenerCallback) throws RemoteException;

    /**
     *
     * 根据交易的S/N灰色交易
     * @param paymentType 交易的类型
     * @param sn 交易的S/N
     * @param orderBundle 订单bundle
     * @param listenerCallback 查询回调
     * @throws RemoteException 远程rpc调用抛出的异常
     */
    void queryPaymentToMerchant(PaymentType paymentType, String sn, String orderBundle, INewlandTransactionListener listenerCallback) throws RemoteException;

	/**
	 *
	 * 根据交易的系统参考号灰色交易
	 * @param payReferenceId 交易的系统参考号
	 * @param listenerCallback 查询回调
	 * @throws RemoteException 远程rpc调用抛出的异常
	 */
	void queryPaymentByReferenceId(String payReferenceId, INewlandTransactionListener listenerCallback) throws RemoteException;

    /**
     *
     * 根据交易的系统参考号灰色交易
     * @param payReferenceId 交易的系统参考号
     * @param orderBundle 订单bundle
     * @param listenerCallback 查询回调
     * @throws RemoteException 远程rpc调用抛出的异常
     */
    void queryPaymentByReferenceIdToMerchant(String payReferenceId, String orderBundle, INewlandTransactionListener listenerCallback) throws RemoteException;

	/**
	 *
	 * 根据交易的S/N作废交易
	 * @param sn 交易的S/N
	 * @param listenerCallback 交易回调
	 * @throws RemoteException 远程rpc调用抛出的异常
	 */
	void voidPayment(String sn, INewlandTransactionListener listenerCallback) throws RemoteException;

    /**
     *
     * 根据交易的S/N作废交易
     * @param sn 交易的S/N
     * @param orderBundle 订单bundle
     * @param listenerCallback 交易回调
     * @throws RemoteException 远程rpc调用抛出的异常
     */
    void voidPaymentToMerchant(String sn, String orderBundle, INewlandTransactionListener listenerCallback) throws RemoteException;

	/**
	 * 根据交易的类型和交易的S/N退款, 如果交易类型未知则传入null
	 *
	 * @param paymentType 交易的类型
	 * @param sn 交易的S/N
	 * @param amount 退款金额
	 * @param tipAmount 小费金额
	 * @param listenerCallback 交易回调
	 * @throws RemoteException 远程rpc调用抛出的异常
	 */
	void refundPayment(PaymentType paymentType, String sn, long amount, long tipAmount, INewlandTransactionListener listenerCallback) throws RemoteException;

    /**
     * 根据交易的类型和交易的S/N退款, 如果交易类型未知则传入null
     *
     * @param paymentType 交易的类型
     * @param sn 交易的S/N
     * @param amount 退款金额
     * @param tipAmount 小费金额
     * @param orderBundle 订单bundle
     * @param listenerCallback 交易回调
     * @throws RemoteException 远程rpc调用抛出的异常
     */
    void refundPaymentToMerchant(PaymentType paymentType, String sn, long amount, long tipAmount, String orderBundle, INewlandTransactionListener listenerCallback) throws RemoteException;

    /**
     * 结算交易
     * @param listenerCallback 交易回调
     * @throws RemoteException 远程rpc调用抛出的异常
     */
    void settlePayment(INewlandTransactionListener listenerCallback) throws RemoteException;

    /**
     * 结算交易
     * @param orderBundle 订单bundle
     * @param listenerCallback 交易回调
     * @throws RemoteException 远程rpc调用抛出的异常
     */
    void settlePaymentToMerchant(String orderBundle, INewlandTransactionListener listenerCallback) throws RemoteException;

	/**
	 * 根据交易的预授权的系统参考号作废预授权交易
	 * @param payReferenceId 预授权的交易系统参考号
	 * @param amount 作废实际金额
	 * @param tipAmount 小费金额
	 * @param listenerCallback 交易回调
	 * @throws RemoteException 远程rpc调用抛出的异常
	 */
	void voidPreAuthPayment(String payReferenceId, long amount, long tipAmount, INewlandTransactionListener listenerCallback) throws RemoteException;

    /**
     * 根据交易的预授权的系统参考号作废预授权交易
     * @param payReferenceId 预授权的交易系统参考号
     * @param amount 作废实际金额
     * @param tipAmount 小费金额
     * @param orderBundle 订单bundle
     * @param listenerCallback 交易回调
     * @throws RemoteException 远程rpc调用抛出的异常
     */
    void voidPreAuthPaymentToMerchant(String payReferenceId, long amount, long tipAmount, String orderBundle, INewlandTransactionListener listenerCallback) throws RemoteException;

	/**
	 * 对终端用户登录
	 * @param listenerCallback 登录回调
	 * @throws RemoteException 远程rpc调用抛出的异常
	 */
	void login(INewlandTransactionListener listenerCallback) throws RemoteException;

    /**
     * 对终端用户登录
     * @param orderBundle 订单bundle
     * @param listenerCallback 登录回调
     * @throws RemoteException 远程rpc调用抛出的异常
     */
    void loginToMerchant(String orderBundle, INewlandTransactionListener listenerCallback) throws RemoteException;

	/**
	 * 查询终端余额
	 *
	 * @param listenerCallback 查询回调
	 * @throws RemoteException 远程rpc调用抛出的异常
	 */
	void balance(INewlandTransactionListener listenerCallback) throws RemoteException;

    /**
     * 查询终端余额
     *
     * @param orderBundle 订单bundle
     * @param listenerCallback 查询回调
     * @throws RemoteException 远程rpc调用抛出的异常
     */
    void balanceToMerchant(String orderBundle, INewlandTransactionListener listenerCallback) throws RemoteException;

	/**
	 * 重打印交易单据
	 *
	 * @param payReferenceId 交易的系统参考号
	 * @param listenerCallback 打印回调
	 * @throws RemoteException 远程rpc调用抛出的异常
	 */
	void reprint(String payReferenceId, INewlandTransactionListener listenerCallback) throws RemoteException;

    /**
     * 重打印交易单据
     *
     * @param payReferenceId 交易的系统参考号
     * @param orderBundle 订单bundle
     * @param listenerCallback 打印回调
     * @throws RemoteException 远程rpc调用抛出的异常
     */
    void reprintToMerchant(String payReferenceId, String orderBundle, INewlandTransactionListener listenerCallback) throws RemoteException;

	/**
	 * 作废交易，根据参数发送不同的二维码
	 * @param sn 参考号
	 * @param verifyCode 验证码
	 * @param isSendVerifyCode 是够发送二维码供C端验证
	 * @param listenerCallback 作废交易回调
	 * @throws RemoteException 远程rpc调用抛出的异常
	 */
	void voidPaymentForVerify(String sn,String verifyCode, boolean isSendVerifyCode, INewlandTransactionListener listenerCallback) throws RemoteException;


    /**
     * 作废交易，根据参数发送不同的二维码
     * @param sn 参考号
     * @param verifyCode 验证码
     * @param isSendVerifyCode 是够发送二维码供C端验证
     * @param orderBundle 订单bundle
     * @param listenerCallback 作废交易回调
     * @throws RemoteException 远程rpc调用抛出的异常
     */
    void voidPaymentForVerifyToMerchant(String sn,String verifyCode, boolean isSendVerifyCode, String orderBundle, INewlandTransactionListener listenerCallback) throws RemoteException;


	/**
	 * 退货交易，根据参数发送不同的二维码
	 * @param paymentType 交易的类型
	 * @param sn 参考号
	 * @param verifyCode 验证码
	 * @param amount 退货金额
	 * @param tipAmount 小费金额
	 * @param isSendVerifyCode 是够发送二维码供C端验证
	 * @param listenerCallback 作废交易回调
	 * @throws RemoteException 远程rpc调用抛出的异常
	 */
	void refundPaymentForVerify(PaymentType paymentType,String sn,String verifyCode, long amount, long tipAmount, boolean isSendVerifyCode, INewlandTransactionListener listenerCallback) throws RemoteException;

    /**
     * 退货交易，根据参数发送不同的二维码
     * @param paymentType 交易的类型
     * @param sn 参考号
     * @param verifyCode 验证码
     * @param amount 退货金额
     * @param tipAmount 小费金额
     * @param isSendVerifyCode 是够发送二维码供C端验证
     * @param orderBundle 订单bundle
     * @param listenerCallback 作废交易回调
     * @throws RemoteException 远程rpc调用抛出的异常
     */
    void refundPaymentForVerifyToMerchant(PaymentType paymentType, String sn, String verifyCode, long amount, long tipAmount, boolean isSendVerifyCode, String orderBundle, INewlandTransactionListener listenerCallback) throws RemoteException;

	/**
	 * 作废预授权交易，根据参数发送不同的二维码
	 * @param payReferenceId 预授权的交易系统参考号
	 * @param verifyCode 验证码
	 * @param amount 作废实际金额
	 * @param tipAmount 小费金额
	 * @param isSendVerifyCode 是够发送二维码供C端验证
	 * @param listenerCallback 作废交易回调
	 * @throws RemoteException 远程rpc调用抛出的异常
	 */
	void voidPreAuthPaymentForVerify(String payReferenceId, String verifyCode, long amount, long tipAmount, boolean isSendVerifyCode, INewlandTransactionListener listenerCallback) throws RemoteException;

    /**
     * 作废预授权交易，根据参数发送不同的二维码
     * @param payReferenceId 预授权的交易系统参考号
     * @param verifyCode 验证码
     * @param amount 作废实际金额
     * @param tipAmount 小费金额
     * @param isSendVerifyCode 是够发送二维码供C端验证
     * @param orderBundle 订单bundle
     * @param listenerCallback 作废交易回调
     * @throws RemoteException 远程rpc调用抛出的异常
     */
    void voidPreAuthPaymentForVerifyToMerchant(String payReferenceId, String verifyCode, long amount, long tipAmount, boolean isSendVerifyCode, String orderBundle, INewlandTransactionListener listenerCallback) throws RemoteException;

	/**
	 * 根据交易的类型和交易的系统参考号查询交易, 如果交易类型未知则传入null
	 *
	 * @param paymentType 交易的类型
	 * @param payReferenceId 交易的系统参考号
	 * @param listenerCallback 查询回调
	 * @throws RemoteException 远程rpc调用抛出的异常
	 */
	void displayPaymentByReferenceIdForTarget(PaymentType paymentType, String payReferenceId, INewlandTransactionListener listenerCallback) throws RemoteException;

    /**
     * 根据交易的类型和交易的系统参考号查询交易, 如果交易类型未知则传入null
     *
     * @param paymentType 交易的类型
     * @param payReferenceId 交易的系统参考号
     * @param orderBundle 订单bundle
     * @param listenerCallback 查询回调
     * @throws RemoteException 远程rpc调用抛出的异常
     */
    void displayPaymentByReferenceIdForTargetToMerchant(PaymentType paymentType, String payReferenceId, String orderBundle, INewlandTransactionListener listenerCallback) throws RemoteException;

	/**
	 * 根据交易的类型和交易的系统参考号灰色交易, 如果交易类型未知则传入null
	 *
	 * @param paymentType 交易的类型
	 * @param payReferenceId 交易的系统参考号
	 * @param listenerCallback 查询回调
	 * @throws RemoteException 远程rpc调用抛出的异常
	 */
	void queryPaymentByReferenceIdForTarget(PaymentType paymentType, String payReferenceId, INewlandTransactionListener listenerCallback) throws RemoteException;

    /**
     * 根据交易的类型和交易的系统参考号灰色交易, 如果交易类型未知则传入null
     *
     * @param paymentType 交易的类型
     * @param payReferenceId 交易的系统参考号
     * @param orderBundle 订单bundle
     * @param listenerCallback 查询回调
     * @throws RemoteException 远程rpc调用抛出的异常
     */
    void queryPaymentByReferenceIdForTargetToMerchant(PaymentType paymentType, String payReferenceId, String orderBundle, INewlandTransactionListener listenerCallback) throws RemoteException;


	/**
	 * 根据查询条件查询交易
	 * @param queryCondition 查询条件
	 * @param transactionQueryListener 查询回调
	 * @throws RemoteException 远程rpc调用抛出的异常
	 */
	void queryPaymentByCondition(TransactionQueryCondition queryCondition, INewlandTransactionQueryListener transactionQueryListener) throws RemoteException;

	/**
	 * 根据查询条件删除交易
	 * @param queryCondition 删除条件
	 * @param transactionQueryListener 删除回调
	 * @throws RemoteException 远程rpc调用抛出的异常
	 */
	void deletePaymentByCondition(TransactionQueryCondition queryCondition, INewlandTransactionListener transactionQueryListener) throws RemoteException;

	/**
	 * The service side extends this class and implements the interface methods. The class itself
	 * only decodes incoming Parcels in onTransact and dispatches them to those methods. Clients in
	 * another process get the nested Proxy from asInterface instead.
	 */
	public static abstract class Stub extends Binder implements INewlandTransactionService {
		/**
		 * This single string is used three ways. It is the token the Proxy writes first in every
		 * request, the value enforceInterface checks on arrival, and the key under which the
		 * constructor registers the local object. Both processes must be built with an identical
		 * value, or every call fails the interface check.
		 */
		private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandTransactionService";

		/**
		 * This message goes with error code 260 for any non-DeadObjectException caught in
		 * onTransact. The try blocks also wrap the call into the implementation, so an exception
		 * thrown by the service method itself is reported with this text too, not only a failure
		 * while reading arguments.
		 */
		private static final String ERROR_PARAMS = "Parameter deserialization failed";

		/**
		 * Codes 3 to 40 form the wire contract shared with the Proxy below. A client and a service
		 * built with different values for a code will dispatch calls to the wrong handler. Parcel
		 * contents would then be read as the wrong fields.
		 */
		static final int TRANSACTION_startPayment = 3;

		static final int TRANSACTION_authComplete = 4;

		static final int TRANSACTION_displayPaymentByReferenceId = 5;

		static final int TRANSACTION_displayPayment = 6;

		static final int TRANSACTION_queryPayment = 7;

		static final int TRANSACTION_queryPaymentByReferenceId = 8;

		static final int TRANSACTION_voidPayment = 9;

		static final int TRANSACTION_refundPayment = 10;

		static final int TRANSACTION_settlePayment = 11;

		static final int TRANSACTION_voidPreAuthPayment = 12;

		/**
		 * This is a second code for the same startPayment method. The Proxy sends it when the
		 * payment object is a PaymentContext, and onTransact uses it to pick PaymentContext's
		 * creator when rebuilding the argument. Both codes share one case body.
		 */
		static final int TRANSACTION_startPayment_ = 13;

		static final int TRANSACTION_login = 14;

		static final int TRANSACTION_balance = 15;

		static final int TRANSACTION_reprint = 16;

		static final int TRANSACTION_voidPayment_verify = 17;

		static final int TRANSACTION_refundPayment_verify = 18;

		static final int TRANSACTION_voidPreAuthPayment_verify = 19;

		static final int TRANSACTION_displayPaymentByReferenceIdForTarget = 20;

		static final int TRANSACTION_queryPaymentByReferenceIdForTarget = 21;

		static final int TRANSACTION_queryPaymentByCondition = 22;

		static final int TRANSACTION_deletePaymentByCondition = 23;

		/**
		 * Codes 24 to 40 are the ToMerchant variants, in the same order as their base operations
		 * from 4 to 21, with startPayment and the two by-condition calls skipped. Each one's
		 * Parcel carries the base layout followed by one extra string.
		 */
		static final int TRANSACTION_authCompleteToMerchant = 24;

		static final int TRANSACTION_displayPaymentByReferenceIdToMerchant = 25;

		static final int TRANSACTION_displayPaymentToMerchant = 26;

		static final int TRANSACTION_queryPaymentToMerchant = 27;

		static final int TRANSACTION_queryPaymentByReferenceIdToMerchant = 28;

		static final int TRANSACTION_voidPaymentToMerchant = 29;

		static final int TRANSACTION_refundPaymentToMerchant = 30;

		static final int TRANSACTION_settlePaymentToMerchant = 31;

		static final int TRANSACTION_voidPreAuthPaymentToMerchant = 32;

		static final int TRANSACTION_loginToMerchant = 33;

		static final int TRANSACTION_balanceToMerchant = 34;

		static final int TRANSACTION_reprintToMerchant = 35;

		static final int TRANSACTION_voidPayment_verifyToMerchant = 36;

		static final int TRANSACTION_refundPayment_verifyToMerchant = 37;

		static final int TRANSACTION_voidPreAuthPayment_verifyToMerchant = 38;

		static final int TRANSACTION_displayPaymentByReferenceIdForTargetToMerchant = 39;

		static final int TRANSACTION_queryPaymentByReferenceIdForTargetToMerchant = 40;


		/**
		 * The constructor registers this object under DESCRIPTOR. This is what makes
		 * queryLocalInterface in asInterface return it directly when client and service share a
		 * process, so same-process calls skip Parcel marshalling entirely.
		 */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Turns a binder received from bindService or similar into this interface. A null binder
		 * gives null. A binder registered locally under DESCRIPTOR is returned as is. Anything
		 * else is wrapped in a new Proxy that marshals calls across processes.
		 */
		public static INewlandTransactionService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			// The result is non-null only when the binder is a Binder object in this process that
			// was attached with this exact descriptor, such as a Stub subclass instance.
			IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
			if (iInterface != null && iInterface instanceof INewlandTransactionService) {
				return (INewlandTransactionService) iInterface;
			}
			// A fresh Proxy is created on each call. It keeps only the IBinder, so separate Proxy
			// instances for the same binder behave the same.
			return new INewlandTransactionService.Stub.Proxy(obj);
		}

		/**
		 * On the service side the stub is its own binder. This is what lets Proxy.asBinder and
		 * local callers pass it around as an IBinder.
		 */
		@Override
		public IBinder asBinder() {
			return this;
		}

		/**
		 * Reads a request in the exact order the matching Proxy method wrote it. The order is:
		 * interface token, callback binder, then the arguments. It then calls the implementation.
		 * Handled codes always return true after writeNoException, so the caller sees a normal
		 * return even when an error went to the callback instead. Unhandled codes fall through to
		 * Binder's default handling at the end.
		 */
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {

			// These locals are declared once and reassigned in each case. Each case sets its
			// listener before use, so no value carries over from a previous transaction.
			INewlandTransactionListener transactionListener;

            INewlandTransactionQueryListener queryListener;

			// This starts as null so that a 0 presence marker in the startPayment Parcel leaves
			// the argument null. No Payment bytes are read in that case.
			Payment _arg0 = null;

			// Only the voidPaymentForVerify case uses this flag, as the false branch when decoding
			// its boolean.
			boolean flagisSendVerifyCode;

			// Set only just before reporting error 260. It always holds ERROR_PARAMS at that
			// point, and nothing else reads it.
			String errorMsg = null;

			switch (code) {
			// This is Binder's built-in code for asking which interface a binder implements. The
			// reply is just the descriptor string, and no token check is done for it.
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			// Both start-payment codes share this body. The only difference is which creator
			// rebuilds the payment, chosen by the inner switch on the same code.
			case TRANSACTION_startPayment:
			case TRANSACTION_startPayment_:
				// enforceInterface consumes the token written by writeInterfaceToken and throws if
				// it doesn't match DESCRIPTOR. It runs outside the try block, so a mismatch never
				// reaches the callback.
				data.enforceInterface(DESCRIPTOR);
				// The callback binder is read before any argument because every Proxy method
				// writes it right after the token. asInterface on a null binder yields null, which
				// is why every error path checks the listener for null.
				transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
				try {
					// The proxy writes 1 followed by the object's fields, or 0 with nothing after
					// it. Reading the marker first keeps the Parcel position correct in both
					// cases.
					if (data.readInt() != 0) {
						switch (code) {
						// Code 13 is sent only when the client passed a PaymentContext. Rebuilding
						// it with PaymentContext's creator keeps the subtype and the fields it
						// wrote.
						case TRANSACTION_startPayment_:
							_arg0 = PaymentContext.CREATOR.createFromParcel(data);
							break;
						default:
							_arg0 = Payment.CREATOR.createFromParcel(data);
							break;
						}
					}
					// The implementation receives the rebuilt payment, or null, together with the
					// callback. Its result is expected to arrive through that callback, not
					// through this reply.
					this.startPayment(_arg0, transactionListener);
				} catch (DeadObjectException ex) {
					// The catch order is required. DeadObjectException, a RemoteException subtype,
					// must come before the general Exception catch, because Java rejects a
					// subclass catch placed after its superclass. This path reports error code 258
					// with the exception to the listener, if there is one.
					ex.printStackTrace();
					if (transactionListener != null) {
						transactionListener.onError(new NewlandError(258, ex));
					}
				} catch (Exception ex) {
					// Any other exception, whether from Parcel reading, a creator, or the
					// implementation, is printed and reported to the listener as error code 260
					// with ERROR_PARAMS. It is not thrown back to the caller.
					ex.printStackTrace();
					errorMsg = ERROR_PARAMS;
					if (transactionListener != null) {
						transactionListener.onError(new NewlandError(260, errorMsg, ex));
					}
				}
				// This runs after both success and a caught error, so the Proxy's readException
				// returns normally. For example, a corrupt payment Parcel gives the client a
				// normal return from startPayment, followed by a 260 error on its listener.
				reply.writeNoException();
				return true;
			// Takes a reference string and two longs, read in the Proxy's order, with no presence
			// markers.
			case TRANSACTION_authComplete:
				data.enforceInterface(DESCRIPTOR);
				transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
				try {
					// Java evaluates arguments left to right, so the three reads take the string,
					// then the amount, then the tip, matching the Proxy. For authComplete("R1",
					// 1000, 200), the reads return "R1", 1000 and 200 in turn. Reordering these
					// reads would swap amount and tip without any error.
					this.authComplete(data.readString(), data.readLong(), data.readLong(), transactionListener);
				} catch (DeadObjectException ex) {
					ex.printStackTrace();
					if (transactionListener != null) {
						transactionListener.onError(new NewlandError(258, ex));
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					errorMsg = ERROR_PARAMS;
					if (transactionListener != null) {
						transactionListener.onError(new NewlandError(260, errorMsg, ex));
					}
				}
				reply.writeNoException();
				return true;
			// Only a single reference string follows the callback binder in this request.
			case TRANSACTION_displayPaymentByReferenceId:
				data.enforceInterface(DESCRIPTOR);
				transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
				try {
					this.displayPaymentByReferenceId(data.readString(), transactionListener);
				} catch (DeadObjectException ex) {
					ex.printStackTrace();
					if (transactionListener != null) {
						transactionListener.onError(new NewlandError(258, ex));
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					errorMsg = ERROR_PARAMS;
					if (transactionListener != null) {
						transactionListener.onError(new NewlandError(260, errorMsg, ex));
					}
				}
				reply.writeNoException();
				return true;
			case TRANSACTION_displayPayment:
				data.enforceInterface(DESCRIPTOR);
				transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
				try {
					// This is a 0 or 1 presence marker for the PaymentType, not a type id. For
					// marker 0, no PaymentType fields are read and the next read is the serial
					// number string.
					int paymentTyepId = data.readInt();
					PaymentType paymentType = paymentTyepId != 0 ? PaymentType.CREATOR.createFromParcel(data) : null;
					// The serial number must be read after the optional PaymentType. For a null
					// type the Parcel holds the marker 0 immediately followed by this string.
					String sn = data.readString();
					this.displayPayment(paymentType, sn, transactionListener);
				} catch (DeadObjectException ex) {
					ex.printStackTrace();
					if (transactionListener != null) {
						transactionListener.onError(new NewlandError(258, ex));
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					errorMsg = ERROR_PARAMS;
					if (transactionListener != null) {
						transactionListener.onError(new NewlandError(260, errorMsg, ex));
					}
				}
				reply.writeNoException();
				return true;
			// The layout is the same as displayPayment: an optional PaymentType followed by the
			// serial number. Only the dispatched method differs.
			case TRANSACTION_queryPayment:
				data.enforceInterface(DESCRIPTOR);
				transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
				try {
					int paymentTyepId = data.readInt();
					PaymentType paymentType = paymentTyepId != 0 ? PaymentType.CREATOR.createFromParcel(data) : null;
					String sn = data.readString();
					this.queryPayment(paymentType, sn, transactionListener);
				} catch (DeadObjectException ex) {
					ex.printStackTrace();
					if (transactionListener != null) {
						transactionListener.onError(new NewlandError(258, ex));
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					errorMsg = ERROR_PARAMS;
					if (transactionListener != null) {
						transactionListener.onError(new NewlandError(260, errorMsg, ex));
					}
				}
				reply.writeNoException();
				return true;
			case TRANSACTION_queryPaymentByReferenceId:
				data.enforceInterface(DESCRIPTOR);
				transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
				// This case has no try block. An exception from reading or from the implementation
				// leaves onTransact and goes to the Binder framework instead of the listener, and
				// writeNoException is skipped.
				this.queryPaymentByReferenceId(data.readString(), transactionListener);
				reply.writeNoException();
				return true;
			case TRANSACTION_voidPayment:
				data.enforceInterface(DESCRIPTOR);
				transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
				// Like the case above, there is no try block here. Exceptions are not converted
				// into onError callbacks, and the request carries only the serial number after the
				// callback.
				this.voidPayment(data.readString(), transactionListener);
				reply.writeNoException();
				return true;
			case TRANSACTION_refundPayment:
				data.enforceInterface(DESCRIPTOR);
				transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
				try {
					// The refund layout is: optional PaymentType (marker, then fields), serial
					// number, amount, tip. Locals force this order regardless of how the call
					// below is written. A null type from the client arrives here as null, since
					// only marker 0 was sent.
					PaymentType paymentType = data.readInt() != 0 ? PaymentType.CREATOR.createFromParcel(data) : null;
					String sn = data.readString();
					long amount = data.readLong();
					long tipAmount = data.readLong();
					this.refundPayment(paymentType, sn, amount, tipAmount, transactionListener);
				} catch (DeadObjectException ex) {
					ex.printStackTrace();
					if (transactionListener != null) {
						transactionListener.onError(new NewlandError(258, ex));
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					errorMsg = ERROR_PARAMS;
					if (transactionListener != null) {
						transactionListener.onError(new NewlandError(260, errorMsg, ex));
					}
				}
				reply.writeNoException();
				return true;
			case TRANSACTION_settlePayment:
				data.enforceInterface(DESCRIPTOR);
				transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
				// Settlement carries nothing but the callback binder. With no try block, failures
				// in the implementation propagate out of onTransact.
				this.settlePayment(transactionListener);
				reply.writeNoException();
				return true;
			case TRANSACTION_voidPreAuthPayment:
				data.enforceInterface(DESCRIPTOR);
				transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
				try {
					// Reads the reference string, then the amount, then the tip, in left-to-right
					// argument order. This is the same layout as authComplete under a different
					// code.
					this.voidPreAuthPayment(data.readString(), data.readLong(), data.readLong(), transactionListener);
				} catch (DeadObjectException ex) {
					ex.printStackTrace();
					if (transactionListener != null) {
						transactionListener.onError(new NewlandError(258, ex));
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					errorMsg = ERROR_PARAMS;
					if (transactionListener != null) {
						transactionListener.onError(new NewlandError(260, errorMsg, ex));
					}
				}
				reply.writeNoException();
				return true;
			case TRANSACTION_login:
				data.enforceInterface(DESCRIPTOR);
				transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
				// Login reads no arguments after the callback. An exception here is not caught, so
				// it propagates to the Binder framework rather than the listener.
				this.login(transactionListener);
				reply.writeNoException();
				return true;
			case TRANSACTION_balance:
				data.enforceInterface(DESCRIPTOR);
				transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
				// Balance has the same shape as login: callback only, no try block.
				this.balance(transactionListener);
				reply.writeNoException();
				return true;
			case TRANSACTION_reprint:
				data.enforceInterface(DESCRIPTOR);
				transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
				try {
					// The reprint request carries one reference string. Errors go to the listener
					// as 258 or 260, like the other wrapped cases.
					this.reprint(data.readString(), transactionListener);
				} catch (DeadObjectException ex) {
					ex.printStackTrace();
					if (transactionListener != null) {
						transactionListener.onError(new NewlandError(258, ex));
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					errorMsg = ERROR_PARAMS;
					if (transactionListener != null) {
						transactionListener.onError(new NewlandError(260, errorMsg, ex));
					}
				}
				reply.writeNoException();
				return true;
			case TRANSACTION_voidPayment_verify:
				data.enforceInterface(DESCRIPTOR);
				// Reset on each entry. The conditional below therefore gives false for a zero int
				// and true for any non-zero int.
				flagisSendVerifyCode = false;
				transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
				// The arguments are evaluated left to right: serial number, verify code, then the
				// int flag, matching the Proxy's write order. For example, a flag written as 1
				// becomes true, and 0 selects the false flag. There is no try block, so exceptions
				// are not sent to the listener.
				this.voidPaymentForVerify(data.readString(),data.readString(),(data.readInt() != 0 ? true : flagisSendVerifyCode), transactionListener);
				reply.writeNoException();
				return true;
			case TRANSACTION_refundPayment_verify:
				data.enforceInterface(DESCRIPTOR);
				transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
				try {
					// The layout is: optional PaymentType, serial number, verify code, amount,
					// tip, then the send-verify flag as an int. That is six reads after the
					// callback. Each read must keep this position for the values to land in the
					// right parameters.
					PaymentType paymentType = data.readInt() != 0 ? PaymentType.CREATOR.createFromParcel(data) : null;
					String sn = data.readString();
					String verifyCode = data.readString();
					long amount = data.readLong();
					long tipAmount = data.readLong();
					// Booleans travel as ints, 1 or 0, in this interface. Any non-zero value is
					// taken as true.
					boolean isVerifySend =  data.readInt() != 0;
					this.refundPaymentForVerify(paymentType, sn, verifyCode, amount, tipAmount,isVerifySend, transactionListener);
				} catch (DeadObjectException ex) {
					ex.printStackTrace();
					if (transactionListener != null) {
						transactionListener.onError(new NewlandError(258, ex));
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					errorMsg = ERROR_PARAMS;
					if (transactionListener != null) {
						transactionListener.onError(new NewlandError(260, errorMsg, ex));
					}
				}
				reply.writeNoException();
				return true;
			case TRANSACTION_voidPreAuthPayment_verify:
				data.enforceInterface(DESCRIPTOR);
				transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
				try {
					// The five reads happen in argument order: reference string, verify code,
					// amount, tip, flag int. This matches voidPreAuthPaymentForVerify in the
					// Proxy, which has no PaymentType field.
					this.voidPreAuthPaymentForVerify(data.readString(), data.readString(), data.readLong(), data.readLong(), data.readInt() != 0, transactionListener);
				} catch (DeadObjectException ex) {
					ex.printStackTrace();
					if (transactionListener != null) {
						transactionListener.onError(new NewlandError(258, ex));
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					errorMsg = ERROR_PARAMS;
					if (transactionListener != null) {
						transactionListener.onError(new NewlandError(260, errorMsg, ex));
					}
				}
				reply.writeNoException();
				return true;
			case TRANSACTION_displayPaymentByReferenceIdForTarget:
				data.enforceInterface(DESCRIPTOR);
				transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
				try {
					// Same layout as displayPayment, but the trailing string is a reference id,
					// not a serial number. The wire shape is identical; only the transaction code
					// tells them apart.
					PaymentType paymentType = data.readInt() != 0 ? PaymentType.CREATOR.createFromParcel(data) : null;
					String payReferenceId = data.readString();
					this.displayPaymentByReferenceIdForTarget(paymentType, payReferenceId, transactionListener);
				} catch (DeadObjectException ex) {
					ex.printStackTrace();
					if (transactionListener != null) {
						transactionListener.onError(new NewlandError(258, ex));
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					errorMsg = ERROR_PARAMS;
					if (transactionListener != null) {
						transactionListener.onError(new NewlandError(260, errorMsg, ex));
					}
				}
				reply.writeNoException();
				return true;
			case TRANSACTION_queryPaymentByReferenceIdForTarget:
				data.enforceInterface(DESCRIPTOR);
				transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
				try {
					// Same layout as the display variant above. Its errors are reported the same
					// way.
					PaymentType paymentType = data.readInt() != 0 ? PaymentType.CREATOR.createFromParcel(data) : null;
					String payReferenceId = data.readString();
					this.queryPaymentByReferenceIdForTarget(paymentType, payReferenceId, transactionListener);
				} catch (DeadObjectException ex) {
					ex.printStackTrace();
					if (transactionListener != null) {
						transactionListener.onError(new NewlandError(258, ex));
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					errorMsg = ERROR_PARAMS;
					if (transactionListener != null) {
						transactionListener.onError(new NewlandError(260, errorMsg, ex));
					}
				}
				reply.writeNoException();
				return true;
			// This is the only case that reads an INewlandTransactionQueryListener. Its error
			// paths use queryListener, while transactionListener is left untouched.
			case TRANSACTION_queryPaymentByCondition:
				data.enforceInterface(DESCRIPTOR);
                queryListener = INewlandTransactionQueryListener.Stub.asInterface(data.readStrongBinder());
				try {
					// The condition is optional. Marker 0 passes null to the implementation, and
					// how a null condition is treated is left to that implementation.
					TransactionQueryCondition queryCondition = data.readInt() != 0 ? TransactionQueryCondition.CREATOR.createFromParcel(data) : null;
					this.queryPaymentByCondition(queryCondition, queryListener);
				} catch (DeadObjectException ex) {
					ex.printStackTrace();
					// Errors for this call go to the query listener's own onError, with the same
					// 258 and 260 codes as the other callbacks.
					if (queryListener != null) {
						queryListener.onError(new NewlandError(258, ex));
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					errorMsg = ERROR_PARAMS;
					if (queryListener != null) {
						queryListener.onError(new NewlandError(260, errorMsg, ex));
					}
				}
				reply.writeNoException();
				return true;
			case TRANSACTION_deletePaymentByCondition:
				data.enforceInterface(DESCRIPTOR);
				// Deletion reads the same optional condition as the query above, but reports
				// through an ordinary transaction listener.
				transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
				try {
					TransactionQueryCondition queryCondition = data.readInt() != 0 ? TransactionQueryCondition.CREATOR.createFromParcel(data) : null;
					this.deletePaymentByCondition(queryCondition,transactionListener);
				} catch (DeadObjectException ex) {
					ex.printStackTrace();
					if (transactionListener != null) {
						transactionListener.onError(new NewlandError(258, ex));
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					errorMsg = ERROR_PARAMS;
					if (transactionListener != null) {
						transactionListener.onError(new NewlandError(260, errorMsg, ex));
					}
				}
				reply.writeNoException();
				return true;
            // Each ToMerchant case reads its base operation's fields first and the order string
            // last. That mirrors the Proxy, which appends orderBundle after everything else.
            case TRANSACTION_authCompleteToMerchant:
                data.enforceInterface(DESCRIPTOR);
                transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                try {
                    final String payReferenceId = data.readString();
                    final long amount = data.readLong();
                    final long tipAmount = data.readLong();

                    // The order string is read after both longs. Reading it earlier would consume
                    // the amount bytes as string data.
                    final String orderBundle = data.readString();

                    this.authCompleteToMerchant(payReferenceId, amount, tipAmount, orderBundle, transactionListener);
                } catch (DeadObjectException ex) {
                    ex.printStackTrace();
                    if (transactionListener != null) {
                        transactionListener.onError(new NewlandError(258, ex));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    errorMsg = ERROR_PARAMS;
                    if (transactionListener != null) {
                        transactionListener.onError(new NewlandError(260, errorMsg, ex));
                    }
                }
                reply.writeNoException();
                return true;
            // Base layout of displayPaymentByReferenceId, followed by the order string.
            case TRANSACTION_displayPaymentByReferenceIdToMerchant:
                data.enforceInterface(DESCRIPTOR);
                transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                try {
                    final String payReferenceId = data.readString();
                    final String orderBundle = data.readString();
                    this.displayPaymentByReferenceIdToMerchant(payReferenceId, orderBundle, transactionListener);
                } catch (DeadObjectException ex) {
                    ex.printStackTrace();
                    if (transactionListener != null) {
                        transactionListener.onError(new NewlandError(258, ex));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    errorMsg = ERROR_PARAMS;
                    if (transactionListener != null) {
                        transactionListener.onError(new NewlandError(260, errorMsg, ex));
                    }
                }
                reply.writeNoException();
                return true;
            // Layout is optional PaymentType, one string, then the order string. The middle string
            // is what the Proxy writes from its sn argument, and it is passed on in the
            // interface's sn position.
            case TRANSACTION_displayPaymentToMerchant:
                data.enforceInterface(DESCRIPTOR);
                transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                try {
                    final PaymentType paymentType = data.readInt() != 0 ? PaymentType.CREATOR.createFromParcel(data) : null;
                    final String payReferenceId = data.readString();
                    final String orderBundle = data.readString();
                    this.displayPaymentToMerchant(paymentType, payReferenceId, orderBundle, transactionListener);
                } catch (DeadObjectException ex) {
                    ex.printStackTrace();
                    if (transactionListener != null) {
                        transactionListener.onError(new NewlandError(258, ex));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    errorMsg = ERROR_PARAMS;
                    if (transactionListener != null) {
                        transactionListener.onError(new NewlandError(260, errorMsg, ex));
                    }
                }
                reply.writeNoException();
                return true;
            // Same three-part layout as displayPaymentToMerchant, under the query code.
            case TRANSACTION_queryPaymentToMerchant:
                data.enforceInterface(DESCRIPTOR);
                transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                try {
                    final PaymentType paymentType = data.readInt() != 0 ? PaymentType.CREATOR.createFromParcel(data) : null;
                    final String payReferenceId = data.readString();
                    final String orderBundle = data.readString();
                    this.queryPaymentToMerchant(paymentType, payReferenceId, orderBundle, transactionListener);
                } catch (DeadObjectException ex) {
                    ex.printStackTrace();
                    if (transactionListener != null) {
                        transactionListener.onError(new NewlandError(258, ex));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    errorMsg = ERROR_PARAMS;
                    if (transactionListener != null) {
                        transactionListener.onError(new NewlandError(260, errorMsg, ex));
                    }
                }
                reply.writeNoException();
                return true;
            case TRANSACTION_queryPaymentByReferenceIdToMerchant:
                data.enforceInterface(DESCRIPTOR);
                transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                // The two reads evaluate left to right: reference id first, order string second.
                // Without a try block, exceptions are not redirected to the listener.
                this.queryPaymentByReferenceIdToMerchant(data.readString(), data.readString(), transactionListener);
                reply.writeNoException();
                return true;
            case TRANSACTION_voidPaymentToMerchant:
                data.enforceInterface(DESCRIPTOR);
                transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                // Serial number then order string, read in argument order. Exceptions propagate,
                // as in the base voidPayment case.
                this.voidPaymentToMerchant(data.readString(), data.readString(), transactionListener);
                reply.writeNoException();
                return true;
            // This is the refund layout with the order string appended after the tip. The
            // PaymentType marker still comes first, right after the callback.
            case TRANSACTION_refundPaymentToMerchant:
                data.enforceInterface(DESCRIPTOR);
                transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                try {
                    PaymentType paymentType = data.readInt() != 0 ? PaymentType.CREATOR.createFromParcel(data) : null;
                    String sn = data.readString();
                    long amount = data.readLong();
                    long tipAmount = data.readLong();
                    String  orderBundle = data.readString();
                    this.refundPaymentToMerchant(paymentType, sn, amount, tipAmount, orderBundle,transactionListener);
                } catch (DeadObjectException ex) {
                    ex.printStackTrace();
                    if (transactionListener != null) {
                        transactionListener.onError(new NewlandError(258, ex));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    errorMsg = ERROR_PARAMS;
                    if (transactionListener != null) {
                        transactionListener.onError(new NewlandError(260, errorMsg, ex));
                    }
                }
                reply.writeNoException();
                return true;
            case TRANSACTION_settlePaymentToMerchant:
                data.enforceInterface(DESCRIPTOR);
                transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                // The only argument here is the order string. Like base settlement, it has no try
                // block.
                this.settlePaymentToMerchant(data.readString(), transactionListener);
                reply.writeNoException();
                return true;
            case TRANSACTION_voidPreAuthPaymentToMerchant:
                data.enforceInterface(DESCRIPTOR);
                transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                try {
                    // Reading into named locals fixes the order: reference, amount, tip, order
                    // string. The base voidPreAuthPayment case uses argument-order reads for the
                    // same first three fields.
                    final String referenceId = data.readString();
                    final long amount = data.readLong();
                    final long tipAmount = data.readLong();
                    final String orderBundle = data.readString();

                    this.voidPreAuthPaymentToMerchant(referenceId, amount, tipAmount, orderBundle, transactionListener);
                } catch (DeadObjectException ex) {
                    ex.printStackTrace();
                    if (transactionListener != null) {
                        transactionListener.onError(new NewlandError(258, ex));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    errorMsg = ERROR_PARAMS;
                    if (transactionListener != null) {
                        transactionListener.onError(new NewlandError(260, errorMsg, ex));
                    }
                }
                reply.writeNoException();
                return true;
            case TRANSACTION_loginToMerchant:
                data.enforceInterface(DESCRIPTOR);
                transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                // The order string is the only field after the callback. Exceptions propagate, as
                // in base login.
                this.loginToMerchant(data.readString(), transactionListener);
                reply.writeNoException();
                return true;
            case TRANSACTION_balanceToMerchant:
                data.enforceInterface(DESCRIPTOR);
                transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                // Same shape as loginToMerchant, for the balance operation.
                this.balanceToMerchant(data.readString(), transactionListener);
                reply.writeNoException();
                return true;
            case TRANSACTION_reprintToMerchant:
                data.enforceInterface(DESCRIPTOR);
                transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                try {

                    // Reference id first, order string second, with errors reported to the
                    // listener through the catches below.
                    final String referenceId = data.readString();

                    final String orderBundle = data.readString();

                    this.reprintToMerchant(referenceId, orderBundle, transactionListener);
                } catch (DeadObjectException ex) {
                    ex.printStackTrace();
                    if (transactionListener != null) {
                        transactionListener.onError(new NewlandError(258, ex));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    errorMsg = ERROR_PARAMS;
                    if (transactionListener != null) {
                        transactionListener.onError(new NewlandError(260, errorMsg, ex));
                    }
                }
                reply.writeNoException();
                return true;
            case TRANSACTION_voidPayment_verifyToMerchant:
                data.enforceInterface(DESCRIPTOR);
                transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                // Argument order gives serial number, verify code, flag int, then order string.
                // The flag is decoded as non-zero equals true here, without the helper flag used
                // by the base case. There is no try block.
                this.voidPaymentForVerifyToMerchant(data.readString(),data.readString(),data.readInt() != 0,data.readString(), transactionListener);
                reply.writeNoException();
                return true;
            case TRANSACTION_refundPayment_verifyToMerchant:
                data.enforceInterface(DESCRIPTOR);
                transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                try {
                    PaymentType paymentType = data.readInt() != 0 ? PaymentType.CREATOR.createFromParcel(data) : null;
                    String sn = data.readString();
                    String verifyCode = data.readString();
                    long amount = data.readLong();
                    long tipAmount = data.readLong();
                    // The verify flag still precedes the order string, because the Proxy writes
                    // orderBundle only after the flag int.
                    boolean isVerifySend =  data.readInt() != 0;

                    final String orderBundle = data.readString();

                    this.refundPaymentForVerifyToMerchant(paymentType, sn, verifyCode, amount, tipAmount,isVerifySend, orderBundle, transactionListener);
                } catch (DeadObjectException ex) {
                    ex.printStackTrace();
                    if (transactionListener != null) {
                        transactionListener.onError(new NewlandError(258, ex));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    errorMsg = ERROR_PARAMS;
                    if (transactionListener != null) {
                        transactionListener.onError(new NewlandError(260, errorMsg, ex));
                    }
                }
                reply.writeNoException();
                return true;
            case TRANSACTION_voidPreAuthPayment_verifyToMerchant:
                data.enforceInterface(DESCRIPTOR);
                transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                try {
                    // Six reads in argument order: reference, verify code, amount, tip, flag int,
                    // order string. Moving the order string or the flag earlier in this call would
                    // misread every field after it.
                    this.voidPreAuthPaymentForVerifyToMerchant(data.readString(), data.readString(), data.readLong(), data.readLong(), data.readInt() != 0, data.readString(), transactionListener);
                } catch (DeadObjectException ex) {
                    ex.printStackTrace();
                    if (transactionListener != null) {
                        transactionListener.onError(new NewlandError(258, ex));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    errorMsg = ERROR_PARAMS;
                    if (transactionListener != null) {
                        transactionListener.onError(new NewlandError(260, errorMsg, ex));
                    }
                }
                reply.writeNoException();
                return true;
            case TRANSACTION_displayPaymentByReferenceIdForTargetToMerchant:
                data.enforceInterface(DESCRIPTOR);
                transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                try {
                    // Optional PaymentType, reference id, then order string. This mirrors the
                    // Proxy's displayPaymentByReferenceIdForTargetToMerchant.
                    PaymentType paymentType = data.readInt() != 0 ? PaymentType.CREATOR.createFromParcel(data) : null;
                    String payReferenceId = data.readString();

                    final String orderBundle = data.readString();

                    this.displayPaymentByReferenceIdForTargetToMerchant(paymentType, payReferenceId, orderBundle, transactionListener);
                } catch (DeadObjectException ex) {
                    ex.printStackTrace();
                    if (transactionListener != null) {
                        transactionListener.onError(new NewlandError(258, ex));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    errorMsg = ERROR_PARAMS;
                    if (transactionListener != null) {
                        transactionListener.onError(new NewlandError(260, errorMsg, ex));
                    }
                }
                reply.writeNoException();
                return true;
            case TRANSACTION_queryPaymentByReferenceIdForTargetToMerchant:
                data.enforceInterface(DESCRIPTOR);
                transactionListener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                try {
                    // Same layout as the display target case above, dispatched to the query
                    // method.
                    PaymentType paymentType = data.readInt() != 0 ? PaymentType.CREATOR.createFromParcel(data) : null;
                    String payReferenceId = data.readString();
                    final String orderBundle = data.readString();

                    this.queryPaymentByReferenceIdForTargetToMerchant(paymentType, payReferenceId, orderBundle, transactionListener);
                } catch (DeadObjectException ex) {
                    ex.printStackTrace();
                    if (transactionListener != null) {
                        transactionListener.onError(new NewlandError(258, ex));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    errorMsg = ERROR_PARAMS;
                    if (transactionListener != null) {
                        transactionListener.onError(new NewlandError(260, errorMsg, ex));
                    }
                }
                reply.writeNoException();
                return true;
			}
			// Codes not matched above go to Binder's default handler. For an unknown code it
			// returns false, which the caller's transact then receives as its result.
			return super.onTransact(code, data, reply, flags);
		}

		/**
		 * Client-side implementation. Each method marshals its arguments into a pooled Parcel,
		 * makes a synchronous call on the remote binder, and rethrows any exception the service
		 * wrote into the reply. Results still arrive later through the listener binder the method
		 * sends.
		 */
		private static class Proxy implements INewlandTransactionService {
			/**
			 * The remote service's binder, set once in the constructor. Every call goes through
			 * it.
			 */
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			/**
			 * Returns the wrapped remote binder, not the proxy, so code that passes the service
			 * along sends the real binder.
			 */
			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			/**
			 * Gives the same DESCRIPTOR the stub enforces. Every request is stamped with it as its
			 * interface token.
			 */
			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			/**
			 * 启动一笔交易支付
			 * @param payment 付款信息
			 * @param transactionListener 支付回调
			 * @throws RemoteException 远程rpc调用抛出的异常
			 */
			@Override
			public void startPayment(Payment payment, INewlandTransactionListener transactionListener) throws RemoteException {
				// Both Parcels come from Android's pool and must be recycled. The finally block
				// below returns them even when transact or readException throws.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					// The token must come first. Stub.onTransact calls enforceInterface before
					// reading anything else.
					_data.writeInterfaceToken(getInterfaceDescriptor());
					// A null listener is sent as a null binder. The stub then gets a null listener
					// and skips its error callbacks.
					_data.writeStrongBinder(transactionListener != null ? transactionListener.asBinder() : null);
					// Writes 1 before the payment fields, or 0 with nothing after it, so the stub
					// can tell whether a Payment follows.
					if (payment != null) {
						_data.writeInt(1);
						payment.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					// The code is chosen after writing, because the bytes are the same
					// writeToParcel output. Only the code tells the stub which creator to use. A
					// null payment fails the instanceof test, so it is sent under code 3 with
					// marker 0.
					if (payment instanceof PaymentContext) {
						mRemote.transact(TRANSACTION_startPayment_, _data, _reply, 0);
					} else {
						mRemote.transact(TRANSACTION_startPayment, _data, _reply, 0);
					}
					// Flags 0 make transact a blocking two-way call. readException rethrows an
					// exception the service side wrote into the reply. The stub writes no
					// exception after handled errors, so for those this returns normally.
					_reply.readException();
				} finally {
					// The reply is recycled before the request Parcel, in the finally block, so
					// neither leaks back to the pool in a used state on an exception.
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * 预授权完成交易, 对交易信息进行补充更改
			 * @param payReferenceId  预授权交易的系统参考号
			 * @param amount 预授权完成的实际消费金额
			 * @param tipAmount 小费
			 * @param transactionListener 交易回调
			 * @throws RemoteException 远程rpc调用抛出的异常
			 */
			@Override
			public void authComplete(String payReferenceId, long amount, long tipAmount, INewlandTransactionListener transactionListener) throws RemoteException {
				// Marshals the reference string, then amount, then tip. That order must match the
				// stub's left-to-right reads for code 4.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(getInterfaceDescriptor());
					_data.writeStrongBinder(transactionListener != null ? transactionListener.asBinder() : null);
					_data.writeString(payReferenceId);
					_data.writeLong(amount);
					_data.writeLong(tipAmount);
					mRemote.transact(TRANSACTION_authComplete, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

            /**
             * Same fields as authComplete plus orderBundle at the end, sent under code 24.
             */
            @Override
            public void authCompleteToMerchant(String payReferenceId, long amount, long tipAmount, String orderBundle, INewlandTransactionListener transactionListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(getInterfaceDescriptor());
                    _data.writeStrongBinder(transactionListener != null ? transactionListener.asBinder() : null);
                    _data.writeString(payReferenceId);
                    _data.writeLong(amount);
                    _data.writeLong(tipAmount);
                    // The order string is always written last, after the two longs, which is where
                    // the stub's code 24 case reads it.
                    _data.writeString(orderBundle);
                    mRemote.transact(TRANSACTION_authCompleteToMerchant, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

			/**
			 * 根据交易的系统参考号查询交易
			 * @param payReferenceId 交易的系统参考号
			 * @param transactionListener 查询回调
			 * @throws RemoteException 远程rpc调用抛出的异常
			 */
			@Override
			public void displayPaymentByReferenceId(String payReferenceId, INewlandTransactionListener transactionListener) throws RemoteException {
				// A single string request. A null payReferenceId is sent as a null string, and the
				// stub reads it back as null.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(getInterfaceDescriptor());
					_data.writeStrongBinder(transactionListener != null ? transactionListener.asBinder() : null);
					_data.writeString(payReferenceId);
					mRemote.transact(TRANSACTION_displayPaymentByReferenceId, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

            /**
             * Reference id then order string, under code 25.
             */
            @Override
            public void displayPaymentByReferenceIdToMerchant(String payReferenceId, String orderBundle, INewlandTransactionListener transactionListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(getInterfaceDescriptor());
                    _data.writeStrongBinder(transactionListener != null ? transactionListener.asBinder() : null);
                    _data.writeString(payReferenceId);
                    _data.writeString(orderBundle);
                    mRemote.transact(TRANSACTION_displayPaymentByReferenceIdToMerchant, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


			/**
			 * 根据交易的S/N查询交易
			 * @param paymentType 交易的类型
			 * @param sn 交易的S/N
			 * @param transactionListener 查询回调
			 * @throws RemoteException 远程rpc调用抛出的异常
			 */
			@Override
			public void displayPayment(PaymentType paymentType, String sn, INewlandTransactionListener transactionListener) throws RemoteException {
				// The PaymentType is optional. The marker and fields are followed by the serial
				// number, matching the stub's code 6 reads.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(getInterfaceDescriptor());
					_data.writeStrongBinder(transactionListener != null ? transactionListener.asBinder() : null);
					// The 1 or 0 marker lets the stub rebuild a PaymentType only when one was
					// written. For a null type the Parcel goes straight from marker 0 to the sn
					// string.
					if (paymentType != null) {
						_data.writeInt(1);
						paymentType.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					_data.writeString(sn);
					mRemote.transact(TRANSACTION_displayPayment, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Optional PaymentType, serial number, then order string, under code 26.
			 */
			@Override
			public void displayPaymentToMerchant(PaymentType paymentType, String sn, String orderBundle, INewlandTransactionListener transactionListener) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(getInterfaceDescriptor());
					_data.writeStrongBinder(transactionListener != null ? transactionListener.asBinder() : null);
					if (paymentType != null) {
						_data.writeInt(1);
						paymentType.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					_data.writeString(sn);
					_data.writeString(orderBundle);
					mRemote.transact(TRANSACTION_displayPaymentToMerchant, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}



			/**
			 * 根据交易的S/N查询交易
			 * @param paymentType 交易的类型
			 * @param sn 交易的S/N
			 * @param transactionListener 查询回调
			 * @throws RemoteException 远程rpc调用抛出的异常
			 */
			@Override
			public void queryPayment(PaymentType paymentType, String sn, INewlandTransactionListener transactionListener) throws RemoteException {
				// Same layout as displayPayment, sent under code 7.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(getInterfaceDescriptor());
					_data.writeStrongBinder(transactionListener != null ? transactionListener.asBinder() : null);
					if (paymentType != null) {
						_data.writeInt(1);
						paymentType.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					_data.writeString(sn);
					mRemote.transact(TRANSACTION_queryPayment, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}


			/**
			 * Same layout as displayPaymentToMerchant, sent under code 27.
			 */
			@Override
			public void queryPaymentToMerchant(PaymentType paymentType, String sn, String orderBundle, INewlandTransactionListener transactionListener) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(getInterfaceDescriptor());
					_data.writeStrongBinder(transactionListener != null ? transactionListener.asBinder() : null);
					if (paymentType != null) {
						_data.writeInt(1);
						paymentType.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					_data.writeString(sn);
					_data.writeString(orderBundle);
					mRemote.transact(TRANSACTION_queryPaymentToMerchant, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * 根据交易的系统参考号灰色交易
			 * @param payReferenceId 交易的系统参考号
			 * @param transactionListener 查询回调
			 * @throws RemoteException 远程rpc调用抛出的异常
			 */
			@Override
			public void queryPaymentByReferenceId(String payReferenceId, INewlandTransactionListener transactionListener) throws RemoteException {
				// Only the reference string follows the callback. On the stub side this code is
				// handled without catching exceptions.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(getInterfaceDescriptor());
					_data.writeStrongBinder(transactionListener != null ? transactionListener.asBinder() : null);
					_data.writeString(payReferenceId);
					mRemote.transact(TRANSACTION_queryPaymentByReferenceId, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

            /**
             * Reference id then order string, under code 28.
             */
            @Override
            public void queryPaymentByReferenceIdToMerchant(String payReferenceId, String orderBundle, INewlandTransactionListener transactionListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(getInterfaceDescriptor());
                    _data.writeStrongBinder(transactionListener != null ? transactionListener.asBinder() : null);
                    _data.writeString(payReferenceId);
                    _data.writeString(orderBundle);
                    mRemote.transact(TRANSACTION_queryPaymentByReferenceIdToMerchant, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

			/**
			 * 根据交易的S/N作废交易
			 * @param sn 交易的S/N
			 * @param listenerCallback 交易回调
			 * @throws RemoteException 远程rpc调用抛出的异常
			 */
			@Override
			public void voidPayment(String sn, INewlandTransactionListener listenerCallback) throws RemoteException {
				// The serial number is the only argument. The callback binder still goes first, as
				// in every request.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(getInterfaceDescriptor());
					_data.writeStrongBinder(listenerCallback != null ? listenerCallback.asBinder() : null);
					_data.writeString(sn);
					mRemote.transact(TRANSACTION_voidPayment, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

            /**
             * Serial number then order string, under code 29.
             */
            @Override
            public void voidPaymentToMerchant(String sn, String orderBundle, INewlandTransactionListener listenerCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(getInterfaceDescriptor());
                    _data.writeStrongBinder(listenerCallback != null ? listenerCallback.asBinder() : null);
                    _data.writeString(sn);
                    _data.writeString(orderBundle);
                    mRemote.transact(TRANSACTION_voidPaymentToMerchant, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

			/**
			 * 根据交易的类型和交易的S/N退款, 如果交易类型未知则传入null
			 *
			 * @param paymentType 交易的类型
			 * @param sn 交易的S/N
			 * @param amount 退款金额
			 * @param tipAmount 小费金额
			 * @param transactionListener 交易回调
			 * @throws RemoteException 远程rpc调用抛出的异常
			 */
			@Override
			public void refundPayment(PaymentType paymentType, String sn, long amount, long tipAmount, INewlandTransactionListener transactionListener) throws RemoteException {
				// Marker and optional PaymentType, serial number, amount, tip, in the order the
				// stub's code 10 case reads them. The interface allows null for an unknown type,
				// which produces marker 0.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(getInterfaceDescriptor());
					_data.writeStrongBinder(transactionListener != null ? transactionListener.asBinder() : null);
					if(paymentType != null) {
						_data.writeInt(1);
						paymentType.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					_data.writeString(sn);
					_data.writeLong(amount);
					_data.writeLong(tipAmount);
					mRemote.transact(TRANSACTION_refundPayment, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}


            /**
             * Same as refundPayment, with the order string after the tip, under code 30.
             */
            @Override
            public void refundPaymentToMerchant(PaymentType paymentType, String sn, long amount, long tipAmount, String orderBundle, INewlandTransactionListener transactionListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(getInterfaceDescriptor());
                    _data.writeStrongBinder(transactionListener != null ? transactionListener.asBinder() : null);
                    if(paymentType != null) {
                        _data.writeInt(1);
                        paymentType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(sn);
                    _data.writeLong(amount);
                    _data.writeLong(tipAmount);
                    _data.writeString(orderBundle);
                    mRemote.transact(TRANSACTION_refundPaymentToMerchant, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

			/**
			 * 结算交易
			 * @param transactionListener 交易回调
			 * @throws RemoteException 远程rpc调用抛出的异常
			 */
			@Override
			public void settlePayment(INewlandTransactionListener transactionListener) throws RemoteException {
				// The request holds only the token and callback binder. All settlement data comes
				// back through the listener.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(getInterfaceDescriptor());
					_data.writeStrongBinder(transactionListener != null ? transactionListener.asBinder() : null);
					mRemote.transact(TRANSACTION_settlePayment, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

            /**
             * Only the order string follows the callback, under code 31.
             */
            @Override
            public void settlePaymentToMerchant(String orderBundle, INewlandTransactionListener transactionListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(getInterfaceDescriptor());
                    _data.writeStrongBinder(transactionListener != null ? transactionListener.asBinder() : null);
                    _data.writeString(orderBundle);
                    mRemote.transact(TRANSACTION_settlePaymentToMerchant, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

			/**
			 * 根据交易的预授权的系统参考号作废预授权交易
			 * @param payReferenceId 预授权的交易系统参考号
			 * @param amount 作废实际金额
			 * @param tipAmount 小费金额
			 * @param listenerCallback 交易回调
			 * @throws RemoteException 远程rpc调用抛出的异常
			 */
			@Override
			public void voidPreAuthPayment(String payReferenceId, long amount, long tipAmount, INewlandTransactionListener listenerCallback) throws RemoteException {
				// Reference, amount, tip: the same wire layout as authComplete, but under code 12.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(getInterfaceDescriptor());
					_data.writeStrongBinder(listenerCallback != null ? listenerCallback.asBinder() : null);
					_data.writeString(payReferenceId);
					_data.writeLong(amount);
					_data.writeLong(tipAmount);
					mRemote.transact(TRANSACTION_voidPreAuthPayment, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

            /**
             * Base pre-auth void fields with the order string appended, under code 32.
             */
            @Override
            public void voidPreAuthPaymentToMerchant(String payReferenceId, long amount, long tipAmount, String orderBundle, INewlandTransactionListener transactionListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(getInterfaceDescriptor());
                    _data.writeStrongBinder(transactionListener != null ? transactionListener.asBinder() : null);
                    _data.writeString(payReferenceId);
                    _data.writeLong(amount);
                    _data.writeLong(tipAmount);
                    _data.writeString(orderBundle);
                    mRemote.transact(TRANSACTION_voidPreAuthPaymentToMerchant, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

			/**
			 * 对终端用户登录
			 * @param transactionListener 登录回调
			 * @throws RemoteException 远程rpc调用抛出的异常
			 */
			@Override
			public void login(INewlandTransactionListener transactionListener) throws RemoteException {
				// Like balance and reprint and their ToMerchant twins, this checks the boolean
				// transact result. The other proxy methods ignore it.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(getInterfaceDescriptor());
					_data.writeStrongBinder(transactionListener != null ? transactionListener.asBinder() : null);
					// transact returns false when the service's onTransact did not handle the
					// code, for example a service without this code in its switch. That case is
					// reported to the listener as error 258, and readException still runs
					// afterwards.
					if (!mRemote.transact(TRANSACTION_login, _data, _reply, 0)) {
						if (transactionListener != null) {
							transactionListener.onError(new NewlandError(258));
						}
					}
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

            /**
             * The order string is the only argument. A false transact result is reported to the
             * listener as in login.
             */
            @Override
            public void loginToMerchant(String orderBundle, INewlandTransactionListener transactionListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(getInterfaceDescriptor());
                    _data.writeStrongBinder(transactionListener != null ? transactionListener.asBinder() : null);
                    _data.writeString(orderBundle);
                    if (!mRemote.transact(TRANSACTION_loginToMerchant, _data, _reply, 0)) {
                        if (transactionListener != null) {
                            transactionListener.onError(new NewlandError(258));
                        }
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

			/**
			 * 查询终端余额
			 *
			 * @param transactionListener 查询回调
			 * @throws RemoteException 远程rpc调用抛出的异常
			 */
			@Override
			public void balance(INewlandTransactionListener transactionListener) throws RemoteException {
				// The request carries no arguments after the callback. A false transact result
				// becomes error 258 on the listener.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(getInterfaceDescriptor());
					_data.writeStrongBinder(transactionListener != null ? transactionListener.asBinder() : null);
					if (!mRemote.transact(TRANSACTION_balance, _data, _reply, 0)) {
						if (transactionListener != null) {
							transactionListener.onError(new NewlandError(258));
						}
					}
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

            /**
             * Balance with an order string, under code 34. It uses the same false-result handling.
             */
            @Override
            public void balanceToMerchant(String orderBundle, INewlandTransactionListener transactionListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(getInterfaceDescriptor());
                    _data.writeStrongBinder(transactionListener != null ? transactionListener.asBinder() : null);
                    _data.writeString(orderBundle);
                    if (!mRemote.transact(TRANSACTION_balanceToMerchant, _data, _reply, 0)) {
                        if (transactionListener != null) {
                            transactionListener.onError(new NewlandError(258));
                        }
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

			/**
			 * 重打印交易单据
			 *
			 * @param payReferenceId 交易的系统参考号
			 * @param transactionListener 打印回调
			 * @throws RemoteException 远程rpc调用抛出的异常
			 */
			@Override
			public void reprint(final String payReferenceId,final  INewlandTransactionListener transactionListener) throws RemoteException {
				// Sends the reference string, and reports an unhandled code to the listener as
				// error 258 before checking the reply.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(getInterfaceDescriptor());
					_data.writeStrongBinder(transactionListener != null ? transactionListener.asBinder() : null);
					_data.writeString(payReferenceId);
					if (!mRemote.transact(TRANSACTION_reprint, _data, _reply, 0)) {
						if (transactionListener != null) {
							transactionListener.onError(new NewlandError(258));
						}
					}
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

            /**
             * Reference id then order string, under code 35, with the same false-result check as
             * reprint.
             */
            @Override
            public void reprintToMerchant(String payReferenceId, String orderBundle, INewlandTransactionListener transactionListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(getInterfaceDescriptor());
                    _data.writeStrongBinder(transactionListener != null ? transactionListener.asBinder() : null);
                    _data.writeString(payReferenceId);
                    _data.writeString(orderBundle);
                    if (!mRemote.transact(TRANSACTION_reprintToMerchant, _data, _reply, 0)) {
                        if (transactionListener != null) {
                            transactionListener.onError(new NewlandError(258));
                        }
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

			/**
			 * 作废交易，根据参数发送不同的二维码
			 * @param sn 参考号
			 * @param verifyCode 验证码
			 * @param isSendVerifyCode 是够发送二维码供C端验证
			 * @param transactionListener 作废交易回调
			 * @throws RemoteException 远程rpc调用抛出的异常
			 */
			@Override
			public void voidPaymentForVerify(String sn,String verifyCode, boolean isSendVerifyCode, INewlandTransactionListener transactionListener) throws RemoteException {
				// Serial number, verify code, then the flag as an int. The stub reads them in that
				// order with left-to-right argument evaluation.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(getInterfaceDescriptor());
					_data.writeStrongBinder(transactionListener != null ? transactionListener.asBinder() : null);
					_data.writeString(sn);
					_data.writeString(verifyCode);
					// Parcels here carry booleans as ints: true becomes 1 and false becomes 0, and
					// the stub treats any non-zero value as true.
					_data.writeInt(isSendVerifyCode ? 1 : 0);
					mRemote.transact(TRANSACTION_voidPayment_verify, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}


            /**
             * Same as voidPaymentForVerify with the order string after the flag, under code 36.
             */
            @Override
            public void voidPaymentForVerifyToMerchant(String sn, String verifyCode, boolean isSendVerifyCode, String orderBundle, INewlandTransactionListener transactionListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(getInterfaceDescriptor());
                    _data.writeStrongBinder(transactionListener != null ? transactionListener.asBinder() : null);
                    _data.writeString(sn);
                    _data.writeString(verifyCode);
                    _data.writeInt(isSendVerifyCode ? 1 : 0);
                    _data.writeString(orderBundle);
                    mRemote.transact(TRANSACTION_voidPayment_verifyToMerchant, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

			/**
			 * 退货交易，根据参数发送不同的二维码
			 * @param paymentType 交易的类型
			 * @param sn 参考号
			 * @param verifyCode 验证码
			 * @param amount 退货金额
			 * @param tipAmount 小费金额
			 * @param isSendVerifyCode 是够发送二维码供C端验证
			 * @param transactionListener 作废交易回调
			 * @throws RemoteException 远程rpc调用抛出的异常
			 */
			@Override
			public void refundPaymentForVerify(PaymentType paymentType,String sn,String verifyCode, long amount, long tipAmount, boolean isSendVerifyCode, INewlandTransactionListener transactionListener) throws RemoteException {
				// Optional PaymentType, serial number, verify code, amount, tip, flag. These six
				// fields match the stub's code 18 reads one for one.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(getInterfaceDescriptor());
					_data.writeStrongBinder(transactionListener != null ? transactionListener.asBinder() : null);
					if(paymentType != null) {
						_data.writeInt(1);
						paymentType.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					_data.writeString(sn);
					_data.writeString(verifyCode);
					_data.writeLong(amount);
					_data.writeLong(tipAmount);
					// The flag comes after both longs. Moving it would make the stub read part of
					// the tip as the flag.
					_data.writeInt(isSendVerifyCode ? 1 : 0);
					mRemote.transact(TRANSACTION_refundPayment_verify, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

            /**
             * Same as refundPaymentForVerify with orderBundle appended after the flag, under code
             * 37.
             */
            @Override
            public void refundPaymentForVerifyToMerchant(PaymentType paymentType, String sn, String verifyCode, long amount, long tipAmount, boolean isSendVerifyCode, String orderBundle, INewlandTransactionListener transactionListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(getInterfaceDescriptor());
                    _data.writeStrongBinder(transactionListener != null ? transactionListener.asBinder() : null);
                    if(paymentType != null) {
                        _data.writeInt(1);
                        paymentType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(sn);
                    _data.writeString(verifyCode);
                    _data.writeLong(amount);
                    _data.writeLong(tipAmount);
                    _data.writeInt(isSendVerifyCode ? 1 : 0);
                    _data.writeString(orderBundle);
                    mRemote.transact(TRANSACTION_refundPayment_verifyToMerchant, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

			/**
			 * 作废预授权交易，根据参数发送不同的二维码
			 * @param payReferenceId 预授权的交易系统参考号
			 * @param verifyCode 验证码
			 * @param amount 作废实际金额
			 * @param tipAmount 小费金额
			 * @param isSendVerifyCode 是够发送二维码供C端验证
			 * @param transactionListener 作废交易回调
			 * @throws RemoteException 远程rpc调用抛出的异常
			 */
			@Override
			public void voidPreAuthPaymentForVerify(String payReferenceId, String verifyCode, long amount, long tipAmount, boolean isSendVerifyCode, INewlandTransactionListener transactionListener) throws RemoteException {
				// Reference, verify code, amount, tip, flag. There is no PaymentType marker in
				// this layout, unlike the refund verify call.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(getInterfaceDescriptor());
					_data.writeStrongBinder(transactionListener != null ? transactionListener.asBinder() : null);
					_data.writeString(payReferenceId);
					_data.writeString(verifyCode);
					_data.writeLong(amount);
					_data.writeLong(tipAmount);
					_data.writeInt(isSendVerifyCode ? 1 : 0);
					mRemote.transact(TRANSACTION_voidPreAuthPayment_verify, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

            /**
             * Base pre-auth verify fields plus the order string last, under code 38.
             */
            @Override
            public void voidPreAuthPaymentForVerifyToMerchant(String payReferenceId, String verifyCode, long amount, long tipAmount, boolean isSendVerifyCode, String orderBundle, INewlandTransactionListener transactionListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(getInterfaceDescriptor());
                    _data.writeStrongBinder(transactionListener != null ? transactionListener.asBinder() : null);
                    _data.writeString(payReferenceId);
                    _data.writeString(verifyCode);
                    _data.writeLong(amount);
                    _data.writeLong(tipAmount);
                    _data.writeInt(isSendVerifyCode ? 1 : 0);
                    _data.writeString(orderBundle);
                    mRemote.transact(TRANSACTION_voidPreAuthPayment_verifyToMerchant, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

			/**
			 * 根据交易的类型和交易的系统参考号查询交易, 如果交易类型未知则传入null
			 *
			 * @param paymentType 交易的类型
			 * @param payReferenceId 交易的系统参考号
			 * @param transactionListener 查询回调
			 * @throws RemoteException 远程rpc调用抛出的异常
			 */
			@Override
			public void displayPaymentByReferenceIdForTarget(PaymentType paymentType, String payReferenceId, INewlandTransactionListener transactionListener) throws RemoteException {
				// Optional PaymentType then reference id, under code 20. A null type is allowed
				// and sent as marker 0.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(getInterfaceDescriptor());
					_data.writeStrongBinder(transactionListener != null ? transactionListener.asBinder() : null);
					if(paymentType != null) {
						_data.writeInt(1);
						paymentType.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					_data.writeString(payReferenceId);
					mRemote.transact(TRANSACTION_displayPaymentByReferenceIdForTarget, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

            /**
             * Optional PaymentType, reference id, order string, under code 39.
             */
            @Override
            public void displayPaymentByReferenceIdForTargetToMerchant(PaymentType paymentType, String payReferenceId, String orderBundle, INewlandTransactionListener transactionListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(getInterfaceDescriptor());
                    _data.writeStrongBinder(transactionListener != null ? transactionListener.asBinder() : null);
                    if(paymentType != null) {
                        _data.writeInt(1);
                        paymentType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(payReferenceId);
                    _data.writeString(orderBundle);
                    mRemote.transact(TRANSACTION_displayPaymentByReferenceIdForTargetToMerchant, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

			/**
			 * 根据交易的类型和交易的系统参考号灰色交易, 如果交易类型未知则传入null
			 *
			 * @param paymentType 交易的类型
			 * @param payReferenceId 交易的系统参考号
			 * @param transactionListener 查询回调
			 * @throws RemoteException 远程rpc调用抛出的异常
			 */
			@Override
			public void queryPaymentByReferenceIdForTarget(PaymentType paymentType, String payReferenceId, INewlandTransactionListener transactionListener) throws RemoteException {
				// Same wire layout as displayPaymentByReferenceIdForTarget, sent under code 21.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(getInterfaceDescriptor());
					_data.writeStrongBinder(transactionListener != null ? transactionListener.asBinder() : null);
					if(paymentType != null) {
						_data.writeInt(1);
						paymentType.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					_data.writeString(payReferenceId);
					mRemote.transact(TRANSACTION_queryPaymentByReferenceIdForTarget, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

            /**
             * Same as the display target ToMerchant layout, sent under code 40.
             */
            @Override
            public void queryPaymentByReferenceIdForTargetToMerchant(PaymentType paymentType, String payReferenceId, String orderBundle, INewlandTransactionListener transactionListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(getInterfaceDescriptor());
                    _data.writeStrongBinder(transactionListener != null ? transactionListener.asBinder() : null);
                    if(paymentType != null) {
                        _data.writeInt(1);
                        paymentType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(payReferenceId);
                    _data.writeString(orderBundle);
                    mRemote.transact(TRANSACTION_queryPaymentByReferenceIdForTargetToMerchant, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

			/**
			 * 根据查询条件查询交易
			 * @param queryCondition 查询条件
			 * @param queryListener 查询回调
			 * @throws RemoteException 远程rpc调用抛出的异常
			 */
			@Override
			public void queryPaymentByCondition(TransactionQueryCondition queryCondition, INewlandTransactionQueryListener queryListener) throws RemoteException {
				// This request is sent with a query listener binder. The stub decodes code 22 as
				// an INewlandTransactionQueryListener.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(getInterfaceDescriptor());
					_data.writeStrongBinder(queryListener != null ? queryListener.asBinder() : null);
					// Uses the same 1 or 0 presence marker as the PaymentType arguments, so a null
					// condition reaches the service as null.
					if(queryCondition != null){
						_data.writeInt(1);
						queryCondition.writeToParcel(_data, 0);
					}else{
						_data.writeInt(0);
					}
					// This is a blocking call. Query results are delivered later through the query
					// listener, not in this reply.
					mRemote.transact(TRANSACTION_queryPaymentByCondition,_data,_reply,0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * 根据查询条件删除交易
			 * @param queryCondition 删除条件
			 * @param transactionQueryListener 删除回调
			 * @throws RemoteException 远程rpc调用抛出的异常
			 */
			@Override
			public void deletePaymentByCondition(TransactionQueryCondition queryCondition, INewlandTransactionListener transactionQueryListener) throws RemoteException {
				// Same condition layout as the query, but the callback is an ordinary transaction
				// listener, sent under code 23.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(getInterfaceDescriptor());
					// A null listener goes out as a null binder. Any deletion error on the service
					// side then has no callback to report to.
					_data.writeStrongBinder(transactionQueryListener != null ? transactionQueryListener.asBinder() : null);
					if(queryCondition != null){
						_data.writeInt(1);
						queryCondition.writeToParcel(_data, 0);
					}else{
						_data.writeInt(0);
					}
					mRemote.transact(TRANSACTION_deletePaymentByCondition,_data,_reply,0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}
}

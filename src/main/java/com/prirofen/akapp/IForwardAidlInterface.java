/*
 * A Binder IPC contract with two calls: forward content to the other side, and stop forwarding.
 * Stub is the receiving side: onTransact reads arguments from the Parcel in the order Proxy writes
 * them, then calls the local implementation. asInterface returns the local object when the binder
 * is in-process, or a Proxy around a remote binder. Both ends must agree on DESCRIPTOR, on the
 * transaction codes and on the argument order.
 */
package com.prirofen.akapp;

import java.util.List;

public interface IForwardAidlInterface extends android.os.IInterface {
	/**
	 * On the wire the arguments go as three ints, a string and then a string list, in this exact
	 * order.
	 */
	public void forwardContent(int shareItemId, int aliSaveLastContentImageIndex, int types, String content, List<String> images) throws android.os.RemoteException;

	public void stopForward() throws android.os.RemoteException;

	/**
	 * Local-side IPC implementation stub class.
	 */
	public static abstract class Stub extends android.os.Binder implements IForwardAidlInterface {
		/**
		 * The interface token that the proxy writes first in each call and that enforceInterface
		 * checks on receipt.
		 */
		private static final java.lang.String DESCRIPTOR = "com.prirofen.akapp.IForwardAidlInterface";

		/**
		 * Construct the stub at attach it to the interface.
		 */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an com.prirofen.akapp.IForwardAidlInterface interface,
		 * generating a proxy if needed.
		 */
		public static IForwardAidlInterface asInterface(android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			// queryLocalInterface returns the implementation itself when the binder lives in this
			// process, so calls skip Parcel marshalling. Otherwise a Proxy is created. A null
			// binder gives null.
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof IForwardAidlInterface))) {
				return ((IForwardAidlInterface) iin);
			}
			return new IForwardAidlInterface.Stub.Proxy(obj);
		}

		@Override
		public android.os.IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
			switch (code) {
				// INTERFACE_TRANSACTION is answered with the descriptor, so a caller can ask which
				// interface this binder implements.
				case INTERFACE_TRANSACTION: {
					reply.writeString(DESCRIPTOR);
					return true;
				}
				case TRANSACTION_forwardContent: {
					// enforceInterface throws a SecurityException if the token written by the
					// proxy does not match DESCRIPTOR.
					data.enforceInterface(DESCRIPTOR);
					int _arg0;
					_arg0 = data.readInt();
					int _arg1;
					_arg1 = data.readInt();
					int _arg2;
					_arg2 = data.readInt();
					java.lang.String _arg3;
					_arg3 = data.readString();
					List<String> _arg4;
					// Reads the list that writeStringList produced on the proxy side.
					_arg4 = data.createStringArrayList();
					this.forwardContent(_arg0, _arg1, _arg2, _arg3, _arg4);
					// Marks the reply as successful, so the proxy's readException returns
					// normally.
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_stopForward: {
					data.enforceInterface(DESCRIPTOR);
					this.stopForward();
					reply.writeNoException();
					return true;
				}
			}
			// Any unknown code falls through to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		/**
		 * The client side: each call is marshalled into a Parcel and sent with transact using
		 * flags 0. That is not FLAG_ONEWAY, so the caller blocks until the reply arrives.
		 */
		private static class Proxy implements IForwardAidlInterface {
			private android.os.IBinder mRemote;

			Proxy(android.os.IBinder remote) {
				mRemote = remote;
			}

			@Override
			public android.os.IBinder asBinder() {
				return mRemote;
			}

			@Override
			public void forwardContent(int shareItemId, int aliSaveLastContentImageIndex, int types, java.lang.String content, List<String> images) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(shareItemId);
					_data.writeInt(aliSaveLastContentImageIndex);
					_data.writeInt(types);
					_data.writeString(content);
					_data.writeStringList(images);
					// A false status means the remote side did not handle the code. In that case
					// the static default implementation, if one is set, is called instead.
					boolean _status = mRemote.transact(Stub.TRANSACTION_forwardContent, _data, _reply, 0);
					if (!_status && getDefaultImpl() != null) {
						getDefaultImpl().forwardContent(shareItemId, aliSaveLastContentImageIndex, types, content, images);
						return;
					}
					// Rethrows on this side any exception the remote side wrote into the reply.
					_reply.readException();
				} finally {
					// Parcels taken from obtain() are returned to the pool in finally, even when
					// transact or readException throws.
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void stopForward() throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					boolean _status = mRemote.transact(Stub.TRANSACTION_stopForward, _data, _reply, 0);
					if (!_status && getDefaultImpl() != null) {
						getDefaultImpl().stopForward();
						return;
					}
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * A static fallback consulted when a transaction returns false; while it is null, no
			 * fallback happens.
			 */
			public static IForwardAidlInterface sDefaultImpl;
		}

		/**
		 * Codes count up from FIRST_CALL_TRANSACTION, so forwardContent is +0 and stopForward is
		 * +1. Reordering them changes the wire codes for both ends.
		 */
		static final int TRANSACTION_forwardContent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_stopForward = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

		public static IForwardAidlInterface getDefaultImpl() {
			return Stub.Proxy.sDefaultImpl;
		}
	}

	/**
	 * Default implementation that does nothing.
	 */
	public static class Default implements IForwardAidlInterface {
		/**
		 * The no-op Default returns a null binder and ignores both calls; as an
		 * IForwardAidlInterface it can be assigned to sDefaultImpl.
		 */
		@Override
		public android.os.IBinder asBinder() {
			return null;
		}

		@Override
		public void stopForward() throws android.os.RemoteException {
		}

		@Override
		public void forwardContent(int shareItemId, int aliSaveLastContentImageIndex, int types, java.lang.String content, List<String> images) throws android.os.RemoteException {
		}
	}
}

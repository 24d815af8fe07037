/*
 * Ad listener whose callbacks all do nothing. onAdFailedToLoad tells invalid-request and network
 * errors apart but takes no action on either.
 */
package com.velsarel.quiz;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class CustomAdListener extends AdListener
{
	private Context mContext;
	
	public CustomAdListener(Context context)
	{
		mContext = context;
	}

	@Override
	public void onAdLoaded()
	{
	
    }

	@Override
	public void onAdFailedToLoad(int errorCode)
	{
		// Any other error code matches no case and passes through silently.
		switch (errorCode)
		{
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			break;
		}
	}

    @Override
	public void onAdOpened()
	{
    	
	}

    @Override
	public void onAdClosed()
	{
    }

    @Override
	public void onAdLeftApplication()
	{
    	
	}
}

package com.drabeto.fenuvaing.App.Models.DataModels;

import com.drabeto.fenuvaing.App.Models.DatabaseModels.Worker;

/**
 * The logged worker, kept as a Worker subtype (IS-A instead of HAS-A).
 */
public class LoggedUser extends Worker{
}

/*
 * Catalogues the errors the query engine and its client can report. Each constant pairs a numeric
 * vendor code with a reason pattern whose numbered slots {0}, {1}, … are filled with arguments in
 * order. Codes are grouped by range: 1001–1105 for syntax, validation, authentication and session
 * problems, 2010–2031 for unsupported features, 3002–3013 for server failures, 10000–10014 for
 * internal faults and 20000–20010 for client-side errors. ExceptionUtil passes constants such as
 * ServerError_UnexpectedException and UnexpectedUnsupportedFeatureError to Exceptions.of, with
 * detail text, to build the exceptions it returns or throws.
 */
package kd.bos.flydb.common.exception;

/**
 * Numbering inside each range has gaps (for example 1071, 1085, 1086 and 1090 are unused), and
 * ordinal() has no relation to vendorCode, so reordering constants leaves the reported codes
 * unchanged.
 */
public enum ErrorCode {

    /**
     * Code 1 sits outside every other range, and its pattern starts with a space and carries only
     * a line and a column, so it reads as a suffix to another message rather than a complete
     * message.
     */
    BASIC_POSITION(                   1, " at line {0} column {1}"),
    /**
     * The three syntax codes differ only in detail: 1001 names the offending token, 1002 has no
     * argument, and 1003 takes free text as {0}.
     */
    SyntaxError(                   1001, "Syntax error near ''{0}''"),
    SyntaxError1(                  1002, "Syntax error"),
    SyntaxError2(                  1003, "Syntax error: {0}"),
    SyntaxError_SubQueryRequireAlias(
                                   1004, "Syntax error: subquery require alias"),
    /**
     * {0} is the entity name whose physical table could not be found.
     */
    EntityMissPhysicalTable(       1011, "Entity ''{0}'' miss physical table"),
    AuthenticationFailIncorrectUsernamePassword(
                                   1012, "Authentication failed, Incorrect username or password"),
    QueryTimeout(                  1013, "Query timeout"),
    OperatorRequireSpecialArgument(1014, "Operator ''{0}'' require special formatter"),
    TableNameDuplicate(            1031, "Table name ''{0}'' is duplicated"),
    WhereClauseRequireBoolExpression(
                                   1032, "Where clause require bool expression"),
    JoinCriteriaRequireBoolExpression(
                                   1033, "Join criteria require bool expression"),
    DynamicParamUnknownType(       1034, "Unknown dynamic param's type"),
    HavingClauseRequireBoolExpression(
                                   1035, "Having clause require bool expression"),
    /**
     * Separate codes for number literals (1036/1037) and int literals (1038/1039) let a LIMIT or
     * OFFSET that is not numeric be told apart from one that is numeric but not an integer.
     */
    LimitRequireNumberLiteral(     1036, "Limit require number literal"),
    OffsetRequireNumberLiteral(    1037, "Offset require number literal"),
    LimitRequireIntLiteral(        1038, "Limit require int literal"),
    OffsetRequireIntLiteral(       1039, "Offset require int literal"),
    SelectListRequireScalarSubQuery(
                                   1040, "Select list require scalar subquery"),
    ColumnAmbiguous(               1041, "Column ''{0}'' is ambiguous"),
    ColumnNotExist(                1042, "Column ''{0}'' not exist"),
    /**
     * Takes two arguments, name then count: with {0}=SUM and {1}=1 the text reads "Aggregate
     * function SUM require 1 argument".
     */
    AggregateFunctionRequireArgument(
                                   1043, "Aggregate function {0} require {1} argument"),
    AggregateFunctionRequireArgumentType(
                                   1044, "Aggregate function {0} require number argument"),
    AggregateFunctionRequireReturnType(
                                   1045, "Aggregate function {0} require return type"),
    /**
     * Three not-exist variants differ in how the call is shown: 1046 gives the bare name, 1053
     * appends empty parentheses, and 1062 fills the parentheses with {1}, so {0}=LEN and {1}=INT
     * show LEN(INT).
     */
    FunctionNotExist(              1046, "Function ''{0}'' not exist"),
    /**
     * Counterpart of 1059 and 1060: this one states an exact operand count, 1059 two allowed
     * counts and 1060 a minimum, for example {0}=BETWEEN and {1}=3 gives "require 3 operand".
     */
    OperatorRequireArgument(       1047, "Operator ''{0}'' require {1} operand"),
    OperatorRequireNumberArgumentType(
                                   1048, "Operator ''{0}'' require number operand"),
    OperatorRequireReturnType(     1049, "Operator ''{0}'' require return type"),
    FunctionRequireArgument(       1050, "Function ''{0}'' require {1} argument"),
    CastFunctionRequireTypeLiteral(
                                   1051, "Function 'CAST' requires the 2th argument to be string type"),
    /**
     * Takes three arguments placed space-separated after the colon.
     */
    ComparisonError(               1052, "Can not comparison with: {0} {1} {2}"),
    FunctionNotExist1(             1053, "Function ''{0}()'' not exist"),
    InOperatorInferDataTypeError(  1054, "Operator 'IN' infer right type fail"),
    InOperatorRequireSameDataType(
                                   1055, "Operator 'IN' require same type"),
    SubQueryHasTooManyColumn(      1056, "Subquery has too many columns"),
    OperatorRequireStringArgument( 1057, "Operator ''{0}'' require string operand"),
    OperatorRequireBoolArgument(   1058, "Operator ''{0}'' require bool operand"),
    OperatorRequireArgument1(      1059, "Operator ''{0}'' require {1} or {2} operand"),
    OperatorRequireArgument2(      1060, "Operator ''{0}'' require at least {1} operand"),
    OperatorRequireDateArgument(   1061, "Operator ''{0}'' require date operand"),
    FunctionNotExist2(             1062, "Function ''{0}({1})'' not exist"),
    FunctionIncompatibleParam(     1063, "Function ''{0}'' incompatible param type"),
    OperatorIncompatibleOperand(   1064, "Operator ''{0}'' incompatible operand type: ''{1}''"),
    TypeCoercionError(             1065, "Can not coercion type ''{0}'' to ''{1}''"),
    /**
     * {0} is the type actually found on the operand.
     */
    LikeOperatorRequireStringType( 1066, "Operator 'LIKE' require string type, but current is ''{0}''"),
    SchemaNotExist(                1067, "Schema ''{0}.{1}'' not exist"),
    TableNotExist(                 1068, "Table ''{0}'' not exist"),
    ExpressionNotBelongGroup(      1069, "Expression ''{0}'' is not belong group"),
    AggregateFunctionNest(         1070, "Aggregate function ''{0}'' nest"),
    /**
     * 1072 names the value being cast and 1073 takes whatever is passed as {0}; both put the
     * target type in {1}.
     */
    CastError(                     1072, "Can not cast value ''{0}'' to ''{1}''"),
    CastError1(                    1073, "Can not cast ''{0}'' to ''{1}''"),
    /**
     * Takes four arguments: the operator name, then three more slots appended space-separated.
     */
    OperatorNotSupported(          1074, "Operator ''{0}'' not supported {1} {2} {3}"),
    LikePatternNull(               1075, "Like pattern can not be null"),
    LikePatternRequireStringType(  1076, "Like required STRING type, but ''{0}'' found."),
    NegativeSubstringLength(       1077, "Negative substring length"),
    SubStringRequireNumberArgument(
                                   1078, "Function 'SubString' required NUMBER type of from index and length argument"),
    SubStringRequireStringArgument(
                                   1079, "Function 'SubString' require STRING type for first argument"),
    OrderWithComplexExpression(    1080, "Unsupported complex expression on 'ORDER BY' clause"),
    OnlySupportedAndOperatorEquiJoin(
                                   1081, "Join only supported logic operator 'AND' on equi-join"),
    UnknownParamType(              1082, "Unknown param type ''{0}''"),
    AddError(                      1083, "Can not add ''{0}'' + ''{1}''"),
    UnknownTypeName(               1084, "Unknown type name ''{0}''"),
    /**
     * {0} is the clause that lacks a WHERE or LIMIT; 1088 instead takes the join count limit as
     * {0}.
     */
    SqlValidateError(              1087, "Sql validate failed,sql clause:''{0}'' need where clause or limit clause"),
    SqlValidateError2(              1088, "Sql validate failed,sql does not allow more than ''{0}'' join clause"),
    AuthenticationError3(           1089, "Authentication failed, user authorize fail on ''{0}''.''{1}''"),
    OutputResultHasBeenExpired(     1091, "Output result has been expired"),
    ResultSetNotExists(             1092, "ResultSet not exists"),
    /**
     * Takes two arguments: the maximum size as {0} and the current count as {1}.
     */
    OptimizeError1(                 1093, "In variable parameter size can not exceed max size more than ''{0}'' and must has variable parameter current count ''{1}''"),
    SetVariableErrorKeyNotExists(   1094, "Set session variable error,key ''{0}'' not exists"),
    SetVariableErrorKeyNotAllowSet( 1095, "Set session variable error,key ''{0}'' not allow set"),
    SetVariableErrorValueError(     1096, "Set session variable error,value ''{0}'' error"),
    /**
     * {0} is the route key for which a slave database was required.
     */
    RequireSlaveDB(                 1097, "Require slave db on routeKey:''{0}''"),
    NoDatabaseSelected(             1098, "No database selected"),
    NoSchemaSelected(               1099, "No schema selected"),
    SetOpsAreBinary(                1100, "Set ops are binary"),
    /**
     * 1101 carries no argument, while 1102 names the two mismatched column types as {0} and {1}.
     */
    ColumnCountMismatchInSetop(     1101, "each UNION query must have the same number of columns"),
    ColumnTypeMismatchInSetop(      1102, "UNION types {0} and {1} cannot be matched"),
    CaseWhenOperatorTypeNotMatched( 1103, "CaseWhen expression requires the same type of operators"),
    /**
     * {0} is the count limit that the subquery exceeded.
     */
    SubQueryDataCountOverflow(      1104, "The number of subquery data count has exceeded: {0}"),
    ScalarSubQueryRequireOneRowValue(
                                   1105, "More than one row returned by a subquery used as an expression"),

    // Unsupported error code
    UnsupportedKeyword(            2010, "Unsupported keyword ''{0}''"),
    UnsupportedFeature(            2011, "Unsupported ''{0}''"),
    UnsupportedCommand(            2012, "Unsupported command ''{0}''"),
    UnsupportedStructField(        2013, "Unsupported struct field in expression on {0} clause"),
    UnsupportedOperator(           2014, "Operator: ''{0}'' not supported on {1} clause"),
    UnsupportedOperator1(          2015, "Operator: ''{0}'' not supported"),
    UnsupportedOperatorOperandType(
                                   2016, "Operator: ''{0}'' not supported operand type: {1}"),
    UnsupportedTableName(          2017, "Unsupported table name ''{0}''"),
    UnsupportedSubQuery(           2018, "Unsupported subquery on ''{0}'' clause"),
    UnsupportedCompiler(           2019, "Unsupported compiler ''{0}''"),
    UnsupportedCompilerNull(       2020, "Unsupported compiler null node"),
    UnsupportedProperty(           2021, "Unsupported property ''{0}''(''{1}'')"),
    UnsupportedAggregateFunction(  2022, "Unsupported aggregate function ''{0}''"),
    UnsupportedQuery(              2023, "Unexpected query: {0}"),
    UnsupportedSqlKind(            2024, "Unexpected sqlkind in execute ''{0}''"),
    UnsupportedSqlJoinCondition(   2025, "Unsupported sql join condition ''{0}''"),
    UnsupportedSqlJoinCondition1(  2026, "Unsupported sql join condition"),
    UnsupportedPushDown(           2027, "DataSource ''{0}'' unsupported push down tag: ''{1}''"),
    UnsupportedSetOp(              2028, "Unsupported a set operation: {0}"),
    UnsupportedDateType(           2029, "Unsupported date type ''{0}'' on function ''{1}''"),
    UnsupportedArchiveFeature(     2030, "Unsupported feature: table ''{0}'' is configured for archive sharding"),
    /**
     * wrapAsException uses this code for an UnsupportedOperationException, passing that
     * exception's message as {0}.
     */
    UnexpectedUnsupportedFeatureError(
                                   2031, "Unsupported feature: {0}"),

    // Server Error
    ServerError_SchemaFactoryCreateFail(
                                   3002, "Server error, create schema factory instance error: {0}"),
    ServerError_CompilerCreateFail(3003, "Server error, create compiler instance error: {0}"),
    ServerError_SessionInfoProviderCreateFail(
                                   3004, "Server error, create session info provider instance error: {0}"),
    ServerError_ExecutorRegisterFail(
                                   3005, "Server error, register Executor instance error: {0}"),
    ServerError_SetABCConfiguration(
                                   3006, "Server error, can not set config into ABCConfiguration"),
    /**
     * Both 3007 entries share the vendor code: wrapAsException uses this one with explanatory text
     * as {0}, and the next one, which takes no argument, as its final fallback.
     */
    ServerError_UnexpectedException(
                                   3007, "Server unexpected error: {0}"),
    ServerError_UnexpectedException1(
                                   3007, "Server unexpected error, please obtain detailed information from the log"),
    ServerError_PacketDecodeError( 3008, "Server error, handle packet decode error,serverPacket: {0}"),
    ServerError_ConnectionInvalid( 3009, "Connection invalid, please reconnect"),
    ServerError_AccountNotExists(  3010, "Account {0} does not exist"),
    ServerError_StatementClosed(   3011, "Server side statement has been closed"),
    ServerError_ResultSetClosed(   3012, "Server side resultSet has been closed"),
    ServerError_SessionClosed(     3013, "Server side session has been closed"),

    // Inner Error
    InnerUnexpected_NotRootNode(  10000, "Root node must belong TOP_LEVEL or SHOW"),
    Unexpected(                   10001, "Unexpected error"),
    InnerUnexpected_NamespaceRequireStructType(
                                  10002, "Namespace require struct type"),
    InnerUnexpected_UnaryNeedLiteral(
                                  10003, "Unary operand 0 require literal"),
    Unexpected1(                  10004, "Unexpected error: {0}"),
    UnexpectedComparisonDateValue(10005, "Unexpected comparison date ''{0}'' to ''{1}''"),
    UnexpectedComparisonNumberValue(
                                  10006, "Unexpected comparison number value ''{0}'' to ''{1}''"),
    InnerUnexpected_TypeConvertError(
                                  10007, "Unexpected error, type must be struct"),
    /**
     * 10008 is shared with InnerUnexpected_UnknownType below; only the second takes the type name
     * as {0}.
     */
    InnerUnexpected_TypeConvertError1(
                                  10008, "Unexpected error, type must be basic"),
    InnerUnexpected_UnknownType(  10008, "Unexpected error, unknown type ''{0}''"),
    InnerUnexpected_ContextClose(  10009, "Unexpected error, can not close other context"),
    InnerUnexpected_CursorNotExist(10010, "Cursor not exist, cursorId is ''{0}''"),
    InnerUnexpected_RBOErrorRexHasExists(
                                   10011, "Unexpected error during RBO optimization,''{0}'' has exists"),
    InnerUnexpected_PlannerBuildError(
                                   10012, "Unexpected error during RBO optimization,planner build error"),
    /**
     * These three patterns use a %1$s slot rather than the {0} form used elsewhere, and the create
     * and write failures share code 10013.
     */
    InnerUnexpected_CreateOutputFileError(
                                   10013, "Unexpected error, can not create output dataset file: %1$s"),
    InnerUnexpected_WriteOutputFileError(
                                   10013, "Unexpected error, can not write dataset to file: %1$s"),
    InnerUnexpected_ReadOutputFileError(
                                   10014, "Unexpected error, can't read dataset file: %1$s"),

    // Client error
    ClientError_IOException(       20000, "Client IO exception"),
    ClientError_Unexpected(        20001, "Client unexpected exception"),
    ClientError_ServerUnavailable( 20002, "Server is not available, retry in a few minutes later or contact Technology Support"),
    ClientError_WrongParameterIndex(20003, "wrong parameter index {0}"),
    ClientError_GetMetaDataBeforeQuery(
                                   20004, "Unsupported getMetaData before executeQuery()"),
    /**
     * The whole message is the single argument, so the caller supplies the complete text.
     */
    ClientError_UnsupportedFeature(20005, "{0}"),
    ClientError_UnwrapFail(        20006, "The receiver is not a wrapper for ''{0}''"),
    ClientError_URLValidError(     20007, "Error validating url: ''{0}''"),
    ClientError_CurrentContextIsNull(
                                   20008, "current request context can not be null"),
    ClientError_StatementHasBeenClosed(
                                   20009, "Not operated by a closed statement"),
    ClientError_ResultSetHasBeenClosed(
                                   20010, "Operation not permit on a closed resultSet");

    /**
     * Reported alongside the message; 3007, 10008 and 10013 each belong to two constants, so this
     * value alone cannot tell those constants apart.
     */
    public final int vendorCode;
    /**
     * Unformatted pattern; the placeholders stay in place until a caller substitutes arguments.
     */
    public final String reason;

    /**
     * Runs once for each constant when the enum is initialised; enum constructors are implicitly
     * private, so no other code can create codes.
     */
    ErrorCode(int vendorCode, String reason) {
        this.vendorCode = vendorCode;
        this.reason = reason;
    }
}
